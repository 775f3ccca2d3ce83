/*
 * Copies a BaseActivity's title field into its window title and into the textView13 heading. Both
 * methods read the field when they are called, so they belong after the screen has set it.
 */
package common.core.app;

import android.widget.TextView;

import com.tordatra.offlinee.BaseActivity;
import com.tordatra.offlinee.R;

/** Shows the title that a player screen has just set. */
public final class ActivityHelper {
    /**
     * No instances; only the static methods are used.
     */
    private ActivityHelper() {
    }

    /** Makes the screen's title its activity title, which its toolbar shows. */
    public static void setUp(BaseActivity activity) {
        activity.setTitle(activity.title);
    }

    /** Shows the title in the layout's heading. */
    public static void run(BaseActivity activity) {
        ((TextView) activity.findViewById(R.id.textView13)).setText(activity.title);
    }
}
