/*
 * Robolectric tests for DashboardActivity, each seeded through UserPrefs and OrderDataStore with a
 * logged-in alice, a diamond balance and some orders before the activity starts. They check the
 * list's price order and its empty text, and the redirect when no stored user matches the saved
 * name. They check redeeming: it is enabled only when the balance covers the price, it takes the
 * price off the balance and removes the order, and it is blocked offline. They also check that
 * both offer walls add coins. assertBalance always checks the balance twice, in UserPrefs and on
 * screen.
 */
package com.belmetor.plusfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belmetor.plusfollow.data.Order;
import com.belmetor.plusfollow.data.User;
import com.belmetor.plusfollow.storage.OrderDataStore;
import com.belmetor.plusfollow.storage.UserPrefs;
import com.sponsorpay.publisher.SponsorPayPublisher;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends Fixtures {

    /** A logged-in dashboard with the balance and an order of each price. */
    private ActivityController<DashboardActivity> dashboard(int balance, int... prices) {
        // Both the username pref and a stored User are needed, since a saved name with no stored
        // user sends the dashboard to FindAccountActivity.
        UserPrefs.saveUsername(app(), "alice");
        UserPrefs.saveBalance(app(), balance);
        OrderDataStore dataStore = OrderDataStore.getInstance(app());
        dataStore.saveUser(user("alice"));
        for (int price : prices) {
            Order order = new Order();
            order.setUsername("alice");
            order.setDiamonds(price);
            // Followers are half the price, so an order priced 300 holds 150 followers.
            order.setFollowers(price / 2);
            dataStore.addOrder(order);
        }
        ActivityController<DashboardActivity> controller =
                Robolectric.buildActivity(DashboardActivity.class).setup();
        // Lets the list lay out its rows, which row() needs before it can read them.
        idle();
        return controller;
    }

    private static View row(Activity activity, int position) {
        // getChildAt indexes laid-out, on-screen rows, so a position matches the data position
        // only while the list has not scrolled.
        return ((ListView) activity.findViewById(R.id.p4_orders_list)).getChildAt(position);
    }

    private static View redeem(Activity activity, int position) {
        // The row's redeem control; whether it is enabled is how these tests read whether the
        // balance covers that order.
        return row(activity, position).findViewById(R.id.item_redeeem);
    }

    private static void assertBalance(DashboardActivity activity, int balance) {
        assertEquals(balance, UserPrefs.getBalance(activity));
        assertEquals("" + balance, activity.balanceText.getText().toString());
    }

    @Test
    public void showsBalanceAndOrdersCheapestFirst() {
        // Balance 150 with prices 300 then 100: the rows come back 100 then 300, so they are
        // sorted by diamonds rather than by insertion order.
        DashboardActivity activity = dashboard(150, 300, 100).get();

        assertBalance(activity, 150);
        assertEquals("100", text(row(activity, 0), R.id.item_text_diamonds));
        assertEquals("50", text(row(activity, 0), R.id.item_text_followers));
        assertEquals("alice", text(row(activity, 0), R.id.item_username));
        assertEquals("300", text(row(activity, 1), R.id.item_text_diamonds));
        assertEquals(View.GONE, activity.findViewById(R.id.p4_orders_list_empty_text).getVisibility());

        Spanned help = (Spanned) ((TextView) activity.findViewById(R.id.p4_balance_help)).getText();
        // Characters 1 to 2 of the balance help text must carry an orange_dark
        // ForegroundColorSpan; spans[0] throws if no span covers them.
        ForegroundColorSpan[] spans = help.getSpans(1, 2, ForegroundColorSpan.class);
        assertEquals(activity.getResources().getColor(R.color.orange_dark), spans[0].getForegroundColor());

        activity.findViewById(R.id.p4_add_order).performClick();
        Intent intent = started(activity, AddOrderActivity.class);
        assertEquals("alice", ((User) intent.getParcelableExtra("user")).getUsername());
    }

    @Test
    public void withoutOrdersShowsTheEmptyText() {
        DashboardActivity activity = dashboard(0).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p4_orders_list_empty_text).getVisibility());
    }

    @Test
    public void withoutAStoredUserOpensFindAccount() {
        UserPrefs.saveUsername(app(), "ghost");
        // Only create() runs, because the redirect and the finish are expected during onCreate.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).create().get();

        started(activity, FindAccountActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redeemPaysTheOrderAndOffersTheOfferWall() {
        // Balance 250 against prices 200 and 300: only the 200 order is affordable, so row 0 is
        // enabled and row 1 is not.
        DashboardActivity activity = dashboard(250, 200, 300).get();
        assertTrue(redeem(activity, 0).isEnabled());
        assertFalse(redeem(activity, 1).isEnabled());

        redeem(activity, 0).performClick();

        // 250 - 200 = 50, and only the 300 order is left.
        assertBalance(activity, 50);
        List<Order> orders = OrderDataStore.getInstance(activity).getOrders();
        assertEquals(1, orders.size());
        assertEquals(300, orders.get(0).getDiamonds());

        AlertDialog dialog = dialogTitled(activity, R.string.alert_redeem_title);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The redeem dialog's positive button must start an activity for result with the same
        // request code that the fyber button test expects.
        assertEquals(21946, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void redeemWithoutNetworkShowsTheDialogAndChangesNothing() {
        DashboardActivity activity = dashboard(250, 200).get();
        // The network is cleared before the click, so the check happens at redeem time, and
        // neither the balance nor the orders may change.
        noNetwork(activity);

        redeem(activity, 0).performClick();
        idle();

        dialogTitled(activity, R.string.alert_no_internet_connection_title);
        assertBalance(activity, 250);
        assertEquals(1, OrderDataStore.getInstance(activity).getOrders().size());
    }

    @Test
    public void fyberOfferWallCreditsTheBalance() {
        DashboardActivity activity = dashboard(40).get();
        activity.findViewById(R.id.p4_button_fyber).performClick();

        ShadowActivity.IntentForResult offerWall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(21946, offerWall.requestCode);
        // The coins are credited before the result arrives, so that the RESULT_OK handler finds
        // them: 40 + 60 = 100.
        SponsorPayPublisher.creditCoins(60);
        shadowOf(activity).receiveResult(offerWall.intent, Activity.RESULT_OK, null);

        assertBalance(activity, 100);
    }

    @Test
    public void supersonicOfferWallCreditsTheBalance() {
        DashboardActivity activity = dashboard(40, 100).get();
        assertFalse(redeem(activity, 0).isEnabled());
        // Credited before the click; the click and the idle must pick the coins up and re-enable
        // the 100-diamond row, since 40 + 60 now covers it.
        activity.offerWall.creditCoins(60);
        activity.findViewById(R.id.p4_button_supersonic).performClick();
        idle();

        assertBalance(activity, 100);
        assertTrue(redeem(activity, 0).isEnabled());
    }

    @Test
    public void coinsCreditedOnAnOpenDashboardReachItsOrders() {
        ActivityController<DashboardActivity> controller = dashboard(0, 200);
        DashboardActivity activity = controller.get();
        assertFalse(redeem(activity, 0).isEnabled());

        SponsorPayPublisher.creditCoins(300);
        // Stands for leaving an open dashboard and coming back; resume must fetch the 300 credited
        // coins and refresh the rows, so the 200 order becomes redeemable.
        controller.pause().resume();
        idle();

        assertBalance(activity, 300);
        assertTrue(redeem(activity, 0).isEnabled());
        redeem(activity, 0).performClick();
        assertBalance(activity, 100);
        // Redeeming the last order leaves 300 - 200 = 100 and shows the empty text again, so the
        // list's empty state is refreshed after each removal.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p4_orders_list_empty_text).getVisibility());
    }
}
