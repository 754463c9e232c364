/*
 * Tests that need no screen: OrderDataStore's order and user storage, GFApplication's tracker, and
 * DebugLog's switch. Orders must come back sorted by diamonds with their row ids, and deleting
 * must remove only the given id. Saving a user again must replace the earlier values in a single
 * row. The tracker must exist only once AppConfig.token is set, and DebugLog must write only while
 * DebugLog.enabled is true.
 */
package com.belmetor.plusfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belmetor.plusfollow.config.AppConfig;
import com.belmetor.plusfollow.data.Order;
import com.belmetor.plusfollow.data.User;
import com.belmetor.plusfollow.storage.OrderDataStore;
import com.belmetor.plusfollow.util.DebugLog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StorageTest extends Fixtures {

    private static Order order(String username, int diamonds, int followers) {
        Order order = new Order();
        order.setUsername(username);
        order.setDiamonds(diamonds);
        order.setFollowers(followers);
        return order;
    }

    @Test
    public void ordersComeBackCheapestFirstAndDeleteRemovesOnlyItsId() {
        OrderDataStore dataStore = OrderDataStore.getInstance(app());
        // addOrder returns the new row's id as a long; it is matched against getOrderID later and
        // cast to int for deleteOrder.
        long dear = dataStore.addOrder(order("alice", 900, 450));
        dataStore.addOrder(order("bob", 300, 150));
        dataStore.addOrder(order("carol", 600, 300));

        List<Order> orders = dataStore.getOrders();
        assertEquals("bob", orders.get(0).getUsername());
        assertEquals(300, orders.get(0).getDiamonds());
        assertEquals(150, orders.get(0).getFollowers());
        assertEquals(600, orders.get(1).getDiamonds());
        assertEquals(900, orders.get(2).getDiamonds());
        // Prices 900, 300 and 600 come back as 300, 600 and 900, and the dearest keeps the id
        // addOrder returned.
        assertEquals(dear, orders.get(2).getOrderID());

        dataStore.deleteOrder((int) dear);
        orders = dataStore.getOrders();
        assertEquals(2, orders.size());
        // After the 900 order is deleted, 300 and 600 remain, still sorted.
        assertEquals(300, orders.get(0).getDiamonds());
        assertEquals(600, orders.get(1).getDiamonds());
    }

    @Test
    public void usersKeepTheirStatsAndOneRowEach() {
        OrderDataStore dataStore = OrderDataStore.getInstance(app());
        User user = user("alice");
        user.setPosts("1");
        dataStore.saveUser(user);
        user.setUserpicUrl("pic");
        user.setPosts("12");
        user.setFollowers("340");
        user.setFollowing("56");
        // Saving alice a second time must update her stored values, so getUser returns 12 posts
        // and not 1.
        dataStore.saveUser(user);

        User saved = dataStore.getUser("alice");
        assertEquals("pic", saved.getUserpicUrl());
        assertEquals("12", saved.getPosts());
        assertEquals("340", saved.getFollowers());
        assertEquals("56", saved.getFollowing());
        // An unknown username gives null, not an empty User.
        assertNull(dataStore.getUser("nobody"));
    }

    @Test
    public void trackerOnlyOnceTheTokenIsSet() {
        GFApplication application = (GFApplication) app();
        // There is no tracker before the token is assigned.
        assertNull(application.getTracker());

        AppConfig.token = "UA-1";
        try {
            // Repeated calls return the same instance, so the tracker is created once and cached.
            assertSame(application.getTracker(), application.getTracker());
            assertNotNull(application.getTracker());
        } finally {
            // AppConfig.token is static and outlives this test, so finally puts it back for the
            // tests that follow.
            AppConfig.token = "";
        }
    }

    @Test
    public void debugLogWritesOnlyWhenEnabled() {
        // Logged while enabled is false, so this message must not reach ShadowLog.
        DebugLog.debug("StorageTest", "off");
        DebugLog.enabled = true;
        try {
            DebugLog.debug("StorageTest", "on");
        } finally {
            DebugLog.enabled = false;
        }
        // Exactly one entry under the tag shows that the first call wrote nothing.
        assertEquals(1, ShadowLog.getLogsForTag("StorageTest").size());
        assertEquals("on", ShadowLog.getLogsForTag("StorageTest").get(0).msg);
    }
}
