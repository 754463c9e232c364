/*
 * First screen, for entering an account username. If a username is already saved it forwards
 * straight to the dashboard. Otherwise the Next button starts UserLookupRunnable on a worker
 * thread, and that runnable calls back into showProgress, hideProgress and openAddOrder. The
 * progress runnables and openAddOrder check resumed, so the dialog is not shown and navigation
 * does not happen while the screen is paused.
 */
package com.belmetor.plusfollow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belmetor.plusfollow.storage.UserPrefs;
import com.belmetor.plusfollow.data.User;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FindAccountActivity extends AppCompatActivity {

    EditText usernameField;
    LinearLayout nextButton;
    ProgressDialog progressDialog;

    /**
     * Shared with ShowProgressRunnable, DismissProgressRunnable and openAddOrder; it is true only
     * between onResume and onPause.
     */
    boolean resumed = false;

    TextWatcher usernameWatcher = new UsernameTextWatcher(this);
    View.OnClickListener nextClickListener = new NextClickListener(this);

    /**
     * Called from UserLookupRunnable's worker thread. If the screen is paused, the lookup result
     * is dropped and the user stays here.
     */
    void openAddOrder(User user) {
        if (resumed) {
            Intent intent = new Intent(this, AddOrderActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts the dismissal to the UI thread because callers run on a worker thread.
     */
    final void hideProgress() {
        runOnUiThread(new DismissProgressRunnable(this));
    }

    /**
     * Posts ShowProgressRunnable to the UI thread; the argument is not read.
     */
    void showProgress(Activity activity) {
        runOnUiThread(new ShowProgressRunnable(this));
    }

    private boolean isLoggedIn() {
        return (UserPrefs.getUsername(this) != null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_account);

        // A saved username skips the search form, so none of the views, listeners or the dialog
        // below are set up.
        if (isLoggedIn()) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            usernameField = (EditText) findViewById(R.id.p1_username);
            nextButton = (LinearLayout) findViewById(R.id.p1_button_next);
            usernameField.addTextChangedListener(usernameWatcher);
            nextButton.setOnClickListener(nextClickListener);
            nextButton.setEnabled(false);
            
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loader_check_user));

            GFApplication application = (GFApplication) getApplication();
            Tracker tracker = application.getTracker();

            if (null != tracker) {
                tracker.setScreenName("Find account");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    @Override
    protected void onPause() {
        resumed = false;

        // Dismisses the dialog on pause; the resumed checks in the runnables keep it from being
        // shown again until onResume.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }
}
