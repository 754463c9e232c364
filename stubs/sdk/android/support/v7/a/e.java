/*
 * Stand-in for the support library's activity base class, which no registry here serves.
 * A plain Activity, nothing more.
 */
package android.support.v7.a;

import android.app.Activity;

public class e extends Activity {
}
