/*
 * Robolectric tests for AddOrderActivity, each opened with a User named alice in the user extra.
 * They check the seek bar's follower and diamond totals. They also check that creating an order
 * branches on the saved server settings id: without a saved id, or with 0, it only shows a
 * processing dialog and returns to FindAccountActivity, and with 1 it stores the order and opens
 * DashboardActivity. The last test checks that changing account logs out and that a stopped
 * dashboard finishes once it restarts.
 */
package com.belmetor.plusfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.belmetor.plusfollow.data.Order;
import com.belmetor.plusfollow.data.User;
import com.belmetor.plusfollow.storage.OrderDataStore;
import com.belmetor.plusfollow.storage.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddOrderTest extends Fixtures {

    private AddOrderActivity addOrder() {
        Intent intent = new Intent(app(), AddOrderActivity.class).putExtra("user", user("alice"));
        // setup() drives create, start and resume; the idle() after it runs the main-looper tasks
        // they posted, so the views are filled before a test reads them.
        AddOrderActivity activity = Robolectric.buildActivity(AddOrderActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void seekBarChoosesFollowersAndPricesThem() {
        AddOrderActivity activity = addOrder();
        assertEquals("alice", text(activity, R.id.p3_username_text));
        assertEquals("10000", text(activity, R.id.seekbar_hint_text));

        // Progress 400 must show 500 followers for 1000 diamonds, two diamonds per follower, and
        // the hint switches from 10000 to the chosen count.
        activity.seekBar.setProgress(400);
        idle();

        assertEquals(" 500 ", text(activity, R.id.p3_total_text_followers));
        assertEquals(" 1000 ", text(activity, R.id.p3_total_text_diamonds));
        assertEquals("500", text(activity, R.id.seekbar_hint_text));
    }

    @Test
    public void createOrderWithSettingsIdZeroOnlySaysItIsProcessing() {
        AddOrderActivity activity = addOrder();
        activity.findViewById(R.id.p3_button_create_order).performClick();

        // The dialog is found by its title, and its positive button is what leads back to
        // FindAccountActivity; the idle after the click runs any work the button posted before the
        // started activity is read.
        AlertDialog dialog = dialogTitled(activity, R.string.p4_order_is_processing);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        started(activity, FindAccountActivity.class);
        assertTrue(OrderDataStore.getInstance(activity).getOrders().isEmpty());
    }

    @Test
    public void createOrderWithSettingsIdOneStoresItAndOpensTheDashboard() {
        // Saved before the activity is built, so the id is already stored when the create button
        // is clicked.
        UserPrefs.saveServerSettingsId(app(), 1);
        AddOrderActivity activity = addOrder();
        activity.seekBar.setProgress(400);
        activity.findViewById(R.id.p3_button_create_order).performClick();

        List<Order> orders = OrderDataStore.getInstance(activity).getOrders();
        assertEquals(1, orders.size());
        assertEquals("alice", orders.get(0).getUsername());
        assertEquals(500, orders.get(0).getFollowers());
        assertEquals(1000, orders.get(0).getDiamonds());

        Intent intent = started(activity, DashboardActivity.class);
        assertEquals("alice", ((User) intent.getParcelableExtra("user")).getUsername());
        // With CLEAR_TOP, a dashboard already in the task is brought forward and the screens above
        // it are closed, instead of a second dashboard being stacked.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void changeAccountLogsOutAndTheDashboardBelowFinishes() {
        UserPrefs.saveUsername(app(), "alice");
        OrderDataStore.getInstance(app()).saveUser(user("alice"));
        // Built first and left stopped, as it would be beneath AddOrderActivity, so that restart()
        // later runs its restart path after the logout.
        ActivityController<DashboardActivity> dashboard =
                Robolectric.buildActivity(DashboardActivity.class).setup().pause().stop();

        AddOrderActivity activity = addOrder();
        activity.findViewById(R.id.p3_button_change_account).performClick();

        // Logging out must clear the saved username, and the new FindAccountActivity must then
        // stay open with the field shown rather than jump on to the dashboard.
        assertNull(UserPrefs.getUsername(activity));
        assertTrue(activity.isFinishing());
        Intent intent = started(activity, FindAccountActivity.class);
        FindAccountActivity find = Robolectric.buildActivity(FindAccountActivity.class, intent).setup().get();
        assertFalse(find.isFinishing());
        assertTrue(find.usernameField.isShown());

        // The dashboard must finish once it restarts after the username is gone.
        dashboard.restart();
        assertTrue(dashboard.get().isFinishing());
    }
}
