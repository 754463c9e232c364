/*
 * Robolectric tests for FindAccountActivity, the launcher screen. A saved username skips it for
 * the dashboard, next is enabled only while the field holds text, and next without a network shows
 * a dialog instead of looking anything up. With a network, next asks a local HTTP server for the
 * server settings: id 1 saves the id, the username and the user before AddOrderActivity opens,
 * while id 0 saves only the id. A server that cannot be reached must leave the user on this screen
 * with the progress dialog hidden.
 */
package com.belmetor.plusfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.belmetor.plusfollow.config.AppConfig;
import com.belmetor.plusfollow.data.User;
import com.belmetor.plusfollow.storage.OrderDataStore;
import com.belmetor.plusfollow.storage.UserPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ordersapi.OrdersApiServer;

@RunWith(RobolectricTestRunner.class)
public class FindAccountTest extends Fixtures {

    @Test
    public void startsOnTheFindAccountScreenWithNextDisabled() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> launchers = app().getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match must be this activity, so the test fails if the manifest names
        // any other launcher.
        assertEquals(FindAccountActivity.class.getName(), launchers.get(0).activityInfo.name);

        FindAccountActivity activity = Robolectric.buildActivity(FindAccountActivity.class).setup().get();
        // Robolectric builds the application class the manifest names, so this checks that the
        // manifest names GFApplication.
        assertTrue(activity.getApplication() instanceof GFApplication);
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.p1_button_next).isEnabled());
    }

    @Test
    public void savedUsernameOpensTheDashboard() {
        UserPrefs.saveUsername(app(), "alice");
        // create() alone is enough, because the dashboard start and the finish must happen during
        // onCreate.
        FindAccountActivity activity = Robolectric.buildActivity(FindAccountActivity.class).create().get();

        started(activity, DashboardActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextIsEnabledOnlyWhileTheUsernameHoldsText() {
        FindAccountActivity activity = Robolectric.buildActivity(FindAccountActivity.class).setup().get();

        activity.usernameField.setText("alice");
        assertTrue(activity.nextButton.isEnabled());
        // setText("") reaches afterTextChanged with length 0, which disables the button.
        activity.usernameField.setText("");
        assertFalse(activity.nextButton.isEnabled());
    }

    @Test
    public void nextWithoutNetworkShowsTheNoInternetDialog() {
        FindAccountActivity activity = Robolectric.buildActivity(FindAccountActivity.class).setup().get();
        noNetwork(activity);

        activity.usernameField.setText("alice");
        activity.nextButton.performClick();
        idle();

        dialogTitled(activity, R.string.alert_no_internet_connection_title);
        // Nothing was started and the activity is not finishing, so the offline case stops before
        // any lookup or navigation.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lookupWithSettingsIdOneLogsTheUserIn() throws Exception {
        FindAccountActivity activity = lookUp(1, "alice");

        // Id 1 logs in: after the lookup the id, the username pref and a stored User for alice all
        // exist.
        assertEquals(1, UserPrefs.getServerSettingsId(activity));
        assertEquals("alice", UserPrefs.getUsername(activity));
        assertEquals("alice", OrderDataStore.getInstance(activity).getUser("alice").getUsername());
    }

    @Test
    public void lookupWithSettingsIdZeroOpensAddOrderWithoutLogIn() throws Exception {
        // Saving id 1 first shows that an answer of 0 overwrites it, and bob is neither saved as
        // the username nor stored.
        UserPrefs.saveServerSettingsId(app(), 1);
        FindAccountActivity activity = lookUp(0, "bob");

        assertEquals(0, UserPrefs.getServerSettingsId(activity));
        assertNull(UserPrefs.getUsername(activity));
        assertNull(OrderDataStore.getInstance(activity).getUser("bob"));
    }

    @Test
    public void failedLookupHidesTheProgressAndStays() throws Exception {
        OrdersApiServer server = new OrdersApiServer(0, 1);
        // Stopped at once, so endpoint() names a port on which nothing listens and the lookup
        // fails to connect.
        server.stop();
        AppConfig.ordersApiEndpoint = server.endpoint();
        FindAccountActivity activity = Robolectric.buildActivity(FindAccountActivity.class).setup().get();
        activity.usernameField.setText("alice");
        activity.nextButton.performClick();
        // The lookup completes asynchronously, so the loop sleeps and drains the main looper until
        // the progress dialog is the latest dialog and no longer showing, giving up after 500
        // rounds of 10 ms, about 5 s.
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() != activity.progressDialog
                || activity.progressDialog.isShowing()); i++) {
            Thread.sleep(10);
            idle();
        }

        // Requiring the progress dialog to be the latest one means any dialog opened after it
        // would fail the test.
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(UserPrefs.getUsername(activity));
    }

    /** Next with the orders API stand-in serving the id: AddOrderActivity opens with the user. */
    private FindAccountActivity lookUp(int serverSettingsId, String username) throws Exception {
        // Port 0 takes a free port, and the server answers GET /server_settings with the given id.
        OrdersApiServer server = new OrdersApiServer(0, serverSettingsId);
        AppConfig.ordersApiEndpoint = server.endpoint();
        try {
            FindAccountActivity activity = Robolectric.buildActivity(FindAccountActivity.class).setup().get();
            activity.usernameField.setText(username);
            activity.nextButton.performClick();
            // Up to 1000 rounds of 10 ms, about 10 s, for the answer to arrive; the loop exits as
            // soon as the activity starts finishing.
            for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
                Thread.sleep(10);
                idle();
            }

            // Both ids end here: AddOrderActivity opens with the typed username and this screen
            // finishes, and finally stops the server even when an assertion fails.
            Intent intent = started(activity, AddOrderActivity.class);
            assertEquals(username, ((User) intent.getParcelableExtra("user")).getUsername());
            assertTrue(activity.isFinishing());
            return activity;
        } finally {
            server.stop();
        }
    }
}
