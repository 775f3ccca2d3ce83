/*
 * Checks MainActivity under Robolectric. The window is full screen, and the list opens exactly 2 s
 * after creation while the splash finishes. The share button sends through a chooser, and two
 * labelled buttons open MantraList and BhagavadGita. Started activities are read back from the
 * shadow's queue of intents rather than being launched.
 */
package com.tordatra.offlinee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by each test; button() searches this activity's layout.
     */
    private MainActivity activity;

    @Test
    public void opensTheListAfterTwoSecondsFullScreen() {
        // Only create, so the flag is checked as onCreate leaves it, and the timer starts from
        // creation.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // 1999 ms is one millisecond short of the delay, so nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // The last millisecond reaches 2000 ms and the list must start at that moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MantraList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheTextThroughAChooser() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In this layout btn2 is the share button.
        activity.findViewById(R.id.btn2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the package id inside the text is checked here.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.tordatra.offlinee"));
    }

    @Test
    public void buttonsOpenTheListAndTheBhagavadGita() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Found by label through getString, so the match follows the current language.
        button(R.string.mantras).performClick();
        assertEquals(MantraList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The earlier intent was already popped, so this reads the one from the second click.
        button(R.string.BhagavadGita).performClick();
        assertEquals(BhagavadGita.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Looks only at direct children of the layout root; a button nested deeper is not found and
     * fails the test.
     */
    private Button button(int text) {
        // Child 0 of android.R.id.content is the root of the layout given to setContentView.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button && ((Button) root.getChildAt(i)).getText().equals(activity.getString(text))) {
                return (Button) root.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + activity.getString(text));
    }
}
