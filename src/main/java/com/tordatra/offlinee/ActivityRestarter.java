/*
 * Finishes the activity and starts it again with the intent that opened it, so it is built anew.
 */
package com.tordatra.offlinee;

import android.app.Activity;

/** Restarts a screen, so that it is built again, e.g. in a new language. */
public class ActivityRestarter {
    public static void restart(Activity activity, boolean animate) {
        activity.finish();
        activity.startActivity(activity.getIntent());
        if (!animate) {
            // Zero for both animations means no enter or exit transition.
            activity.overridePendingTransition(0, 0);
        }
    }
}
