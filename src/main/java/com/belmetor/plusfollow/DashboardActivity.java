/*
 * Main screen: it shows the balance and the stored orders, and offers two offer walls (SponsorPay
 * through FyberClickListener, Supersonic through SupersonicClickListener). The balance lives in
 * UserPrefs; the credit listeners add to it and then call refreshOrders. onResume restarts
 * SponsorPay, asks both providers for new credits, and reloads the balance and orders. A saved
 * username is required, otherwise the screen hands over to FindAccountActivity. Offer-wall
 * lifecycle calls are forwarded from onPause, onResume and onDestroy.
 */
package com.belmetor.plusfollow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetor.plusfollow.adapter.OrderListAdapter;
import com.belmetor.plusfollow.config.AppConfig;
import com.belmetor.plusfollow.storage.OrderDataStore;
import com.belmetor.plusfollow.storage.UserPrefs;
import com.belmetor.plusfollow.util.DebugLog;
import com.belmetor.plusfollow.data.Order;
import com.belmetor.plusfollow.data.User;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.SponsorPayPublisher;
import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;
import com.supersonicads.sdk.listeners.OnOfferWallListener;

import java.util.ArrayList;
import java.util.UUID;

public class DashboardActivity extends AppCompatActivity {

    private RelativeLayout fyberButton;
    private RelativeLayout supersonicButton;
    private ListView ordersList;
    private TextView emptyText;

    private TextView addOrderText;

    /**
     * Obtained the same way as the store CreateOrderClickListener adds orders to and
     * UserLookupRunnable saves users in.
     */
    private OrderDataStore dataStore = OrderDataStore.getInstance(this);

    private ArrayList<Order> orders;
    private OrderListAdapter ordersAdapter;

    TextView balanceText;
    User user;

    SSAPublisher offerWall;
    /**
     * Read by the click listeners to decide whether the no-internet dialog may be shown.
     */
    public boolean resumed = false;

    private View.OnClickListener addOrderListener = new AddOrderClickListener(this);
    public View.OnClickListener fyberListener = new FyberClickListener(this);
    private View.OnClickListener supersonicListener = new SupersonicClickListener(this);
    OnOfferWallListener offerWallListener = new OfferWallEventListener(this);

    /**
     * Function that creates a unique ID for the user's device.
     *
     * @param context Context
     */
    String getDeviceUuid(Context context) {
        // Builds a UUID whose high 64 bits are the ANDROID_ID hash and whose low bits combine the
        // device id hash (shifted into the top 32) with the SIM serial hash. The same inputs
        // always give the same string, so SponsorPay and Supersonic see one stable id.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;

        // Prefixing "" turns a null result into the text "null", so the hashCode calls below
        // cannot fail on null.
        tmDevice = "" + telephonyManager.getDeviceId();

        tmSerial = "" + telephonyManager.getSimSerialNumber();

        androidId = "" + Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);

        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

        return deviceUuid.toString();
    }

    /**
     * With orders it notifies the adapter and hides the empty text. With none it only shows the
     * empty text and does not notify the adapter.
     */
    final void refreshOrders() {
        if (orders.size() > 0) {
            ordersAdapter.notifyDataSetChanged();
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asynchronous; the result arrives in CurrencyServerListener, which updates the balance.
     */
    private void requestCoins() {
        SponsorPayPublisher.requestNewCoins(
                getApplicationContext(), new CurrencyServerListener(this)
        );
    }

    /**
     * Uses the same device UUID as the Supersonic wall; credits come back through
     * offerWallListener.onOWAdCredited.
     */
    private void loadOfferWallCredits() {
        offerWall.getOfferWallCredits(AppConfig.apiId, getDeviceUuid(this), offerWallListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 21946 matches the request code FyberClickListener uses to open the SponsorPay wall, so
        // returning from it with RESULT_OK asks for new coins at once.
        if (requestCode == 21946) {
            if (resultCode == RESULT_OK) {
                requestCoins();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);
        int balance = UserPrefs.getBalance(this);

        user = dataStore.getUser(UserPrefs.getUsername(this));

        if (user == null) {
            // No saved user: go back to the account search
            Intent intent = new Intent(this, FindAccountActivity.class);
            startActivity(intent);
            // finish does not end this method, so the setup below still runs, with user left null.
            finish();
        }

        balanceText = (TextView) findViewById(R.id.p4_balance_text);
        addOrderText = (TextView) findViewById(R.id.p4_add_order);
        fyberButton = (RelativeLayout) findViewById(R.id.p4_button_fyber);
        supersonicButton = (RelativeLayout) findViewById(R.id.p4_button_supersonic);

        ordersList = (ListView) findViewById(R.id.p4_orders_list);
        emptyText = (TextView) findViewById(R.id.p4_orders_list_empty_text);

        orders = dataStore.getOrders();

        ordersAdapter = new OrderListAdapter(this, orders, balance, balanceText, user);
        ordersList.setAdapter(ordersAdapter);

        balanceText.setText("" + balance);

        // Custom Spannable for balance help text
        Spannable balanceHelpText = new SpannableString(getString(R.string.p4_balance_help));
        // Colours only the character at index 1 of the help text.
        balanceHelpText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.orange_dark)),
                1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        TextView balanceHelpLabel = (TextView) findViewById(R.id.p4_balance_help);
        balanceHelpLabel.setText(balanceHelpText);

        addOrderText.setOnClickListener(addOrderListener);
        fyberButton.setOnClickListener(fyberListener);
        supersonicButton.setOnClickListener(supersonicListener);

        offerWall = SSAFactory.getPublisherInstance(this);

        GFApplication application = (GFApplication) getApplication();
        Tracker tracker = application.getTracker();

        if (null != tracker) {
            tracker.setScreenName("Dashboard");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (offerWall != null) {
            offerWall.release(this);
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();

        if (offerWall != null) {
            offerWall.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        // SponsorPay.start must come before requestCoins. A RuntimeException from either provider
        // is logged and swallowed, so the balance and order refresh below still run.
        super.onResume();
        resumed = true;

        if (offerWall != null) {
            offerWall.onResume(this);
        }

        try {
            SponsorPay.start(AppConfig.userId, getDeviceUuid(this), AppConfig.apiKey, this);

            requestCoins();
            loadOfferWallCredits();
        } catch (RuntimeException e) {
            DebugLog.debug("DashboardActivity", e.getLocalizedMessage());
        }

        int balance = UserPrefs.getBalance(this);
        balanceText.setText("" + balance);

        // Reloads orders from the store so ones added on the order screen appear.
        orders = dataStore.getOrders();
        refreshOrders();
    }

    @Override
    protected void onStart() {
        // Closes the dashboard when the username has been cleared, for example by
        // ChangeAccountClickListener.
        if (null == UserPrefs.getUsername(this)) finish();
        super.onStart();
    }
}
