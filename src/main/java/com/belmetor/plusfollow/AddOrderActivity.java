/*
 * Lets the user choose how many followers to order and shows the diamond cost, which is always the
 * chosen count times diamondsPerFollower. The user arrives as the "user" extra. onCreate binds the
 * views and attaches CreateOrderClickListener, ChangeAccountClickListener and
 * OrderSeekBarListener, which call back into the package-private members here. It also registers
 * SeekBarHintLayoutListener, which moves a floating hint above the seek bar thumb after each
 * layout pass. serverSettingsId is read from UserPrefs at creation, and CreateOrderClickListener
 * later uses it to decide whether an order is stored.
 */
package com.belmetor.plusfollow;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belmetor.plusfollow.storage.UserPrefs;
import com.belmetor.plusfollow.util.DebugLog;
import com.belmetor.plusfollow.data.User;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AddOrderActivity extends AppCompatActivity {

    private RelativeLayout rootLayout;
    private TextView hintText;
    private LinearLayout hintLayout;

    private ImageView userPicView;
    private TextView usernameText;
    private TextView followersText;
    private TextView diamondsText;

    private TextView createOrderButton;
    private TextView changeAccountButton;

    private boolean resumed = false;

    User user;
    SeekBar seekBar;

    /**
     * Seek bar progress is counted from minValue, so progress 0 means 100 followers. positionHint
     * treats maxValue - minValue (19900) as the full progress span.
     */
    public int minValue = 100;
    public int maxValue = 20000;
    public int diamondsPerFollower = 2;

    /**
     * Stays 0 until onCreate reads the id that UserLookupRunnable saved. CreateOrderClickListener
     * treats 0 as "show the processing dialog, store nothing".
     */
    int serverSettingsId = 0;

    View.OnClickListener createOrderListener = new CreateOrderClickListener(this);
    View.OnClickListener changeAccountListener = new ChangeAccountClickListener(this);
    
    private SeekBar.OnSeekBarChangeListener seekBarListener = new OrderSeekBarListener(this);

    /**
     * Adds getTop of the view and of each ancestor until a parent equals root, which gives the
     * view's top in root coordinates. The walk ends only at root, so root must be an ancestor of
     * view.
     */
    private int getTopOffset(View view, View root) {
        if (view.getParent() == root) {
            return view.getTop();
        } else {
            return view.getTop() + getTopOffset((View) view.getParent(), root);
        }
    }

    /**
     * Same walk as getTopOffset, summing getLeft values to give the view's left edge in root
     * coordinates.
     */
    private int getLeftOffset(View view, View root) {
        if (view.getParent() == root) {
            return view.getLeft();
        } else {
            return view.getLeft() + getLeftOffset((View) view.getParent(), root);
        }
    }

    /**
     * Maps progress to a follower count; for example, progress 4900 gives 5000.
     */
    int getSelectedValue(SeekBar seekBar) {
        return seekBar.getProgress() + minValue;
    }

    void updateLabels(int progress, int diamonds) {
        this.followersText.setText(" " + progress + " ");
        this.diamondsText.setText(" " + diamonds + " ");
    }

    /**
     * Centres the hint on the thumb: the left edge is moved back by half the hint width, and top
     * is set so the hint sits directly above the bar. Progress is read from the parameter while
     * the root offsets come from the field; every shown caller passes the same bar.
     */
    void positionHint(SeekBar seekBar) {
        int left = getLeftOffset(this.seekBar, this.rootLayout) - hintLayout.getWidth() / 2;
        int top = getTopOffset(this.seekBar, this.rootLayout) - hintLayout.getHeight();

        // Fraction of the span times the track width without padding. For example, progress 9900
        // on a 1000 px track gives round(0.4975 * 1000) = 497 px; the left padding is added next
        // because the track starts after it.
        int offset = Math.round(1f * seekBar.getProgress() / (maxValue - minValue) *
                (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()));

        hintLayout.setX(left + offset + seekBar.getPaddingLeft());
        hintLayout.setY(top);
        hintText.setText("" + getSelectedValue(seekBar));
    }

    private void setupSeekBar() {
        seekBar = (SeekBar) findViewById(R.id.p3_seekBar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // Starts halfway: 20000 / 2 - 100 = 9900, which selects 10000 followers costing 20000
        // diamonds.
        seekBar.setProgress(maxValue / 2 - minValue);
        int progress = getSelectedValue(seekBar);
        // Sets the labels directly rather than relying on the listener attached above, which runs
        // only when the progress changes.
        this.updateLabels(progress, progress * this.diamondsPerFollower);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);

        Intent intent = getIntent();
        // Every later use assumes the extra is present; without it, the getUsername call in this
        // method throws.
        user = intent.getParcelableExtra("user");
        
        serverSettingsId = UserPrefs.getServerSettingsId(this);
        DebugLog.debug("AddOrderActivity", "serverSettingsID: " + serverSettingsId);

        hintText = (TextView) findViewById(R.id.seekbar_hint_text);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        hintLayout = (LinearLayout) findViewById(R.id.seekbar_hint);
        usernameText = (TextView) findViewById(R.id.p3_username_text);
        userPicView = (ImageView) findViewById(R.id.p3_userpic);
        followersText = (TextView) findViewById(R.id.p3_total_text_followers);
        diamondsText = (TextView) findViewById(R.id.p3_total_text_diamonds);

        createOrderButton = (TextView) findViewById(R.id.p3_button_create_order);
        changeAccountButton = (TextView) findViewById(R.id.p3_button_change_account);
        usernameText.setText(user.getUsername());

        createOrderButton.setOnClickListener(createOrderListener);
        changeAccountButton.setOnClickListener(changeAccountListener);

        setupSeekBar();

        GFApplication application = (GFApplication) getApplication();
        Tracker tracker = application.getTracker();

        if (null != tracker) {
            tracker.setScreenName("Add order");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        // Hint placement uses setX and setY, which exist only from this API level, so older
        // devices never show or move the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Make it possible to get width and height
            hintLayout.setVisibility(View.VISIBLE);

            // The listener is never removed, so the hint is placed again on every layout of the
            // root, not only the first one.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new SeekBarHintLayoutListener(this)
            );
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }
}
