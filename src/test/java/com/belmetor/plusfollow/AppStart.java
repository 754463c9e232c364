/*
 * Launches whatever activity the manifest marks as launcher, as the system would, against a local
 * orders API serving id 1. It then prints the visible texts and writes a PNG of the screen. The
 * launcher is looked up through PackageManager rather than named, so it follows the manifest. The
 * endpoint is pointed at the local server before the activity starts, and the server is stopped in
 * finally whatever fails.
 */
package com.belmetor.plusfollow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmetor.plusfollow.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ordersapi.OrdersApiServer;

/**
 * Starts the app as Android would, with the orders API stand-in serving server settings id 1:
 * prints what the launcher screen shows and saves a picture of it as target/screenshots/start.png.
 * Not part of the suite's default run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the OS choose a free port, which endpoint() reads back, so runs never depend
        // on a fixed port being free.
        OrdersApiServer server = new OrdersApiServer(0, 1);
        AppConfig.ordersApiEndpoint = server.endpoint();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) takes the first launcher match and throws IndexOutOfBoundsException if the
            // manifest declares none.
            ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0).get(0).activityInfo;
            // The class name is set on the intent so that the built activity receives the same
            // component the launcher lookup resolved.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.name).asSubclass(Activity.class),
                    main.setClassName(launcher.packageName, launcher.name)).setup().get();
            // Runs the tasks startup posted to the main looper, so that the printed texts and the
            // picture reflect them.
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            System.out.println("Started " + launcher.name + "; the screen shows:");
            printTexts(root);

            // The bitmap only gets real pixels because the class runs in NATIVE graphics mode, and
            // its size comes from the layout pass that setup() triggered.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File picture = new File("target/screenshots/start.png");
            // Needed because FileOutputStream does not create missing parent folders.
            picture.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // compress returns false when encoding fails; PNG is lossless, so the quality of
                // 100 has no effect.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            System.out.println("Picture: " + picture.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first, printing each TextView that isShown (itself and all its
     * ancestors visible) with its hint in brackets; buttons and edit fields count, since they
     * extend TextView.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + text.getText() + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
