/*
 * Helpers that the activity and storage tests extend. They provide a @Before that drops the
 * OrderDataStore singleton, the application context, a User holding only a name, main-looper
 * draining and offline simulation. They also provide asserts on the latest alert dialog and on the
 * next started activity.
 */
package com.belmetor.plusfollow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belmetor.plusfollow.data.User;
import com.belmetor.plusfollow.storage.OrderDataStore;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the app's tests share: each starts with a fresh database, as a new install would. */
abstract class Fixtures {

    @Before
    public void freshDataStore() throws Exception {
        // Reflection clears the static instance field, so the next getInstance builds a new store
        // instead of reusing the previous test's one.
        Field instance = OrderDataStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static User user(String username) {
        User user = new User();
        user.setUsername(username);
        return user;
    }

    static void idle() {
        // Runs every task posted to the main looper so far, and those they post in turn, before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void noNetwork(Context context) {
        // A null active network is how the tests make the app see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static AlertDialog dialogTitled(Context context, int title) {
        // Only the most recent alert dialog is checked, so a test must call this before anything
        // opens another one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(title), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    static Intent started(Activity activity, Class<?> expected) {
        // Takes the next started intent off the queue; when none was started it is null, and
        // getComponent() then throws NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
