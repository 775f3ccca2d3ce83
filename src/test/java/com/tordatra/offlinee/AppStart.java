/*
 * Walks the app's chain of screens under Robolectric. Each screen is built, and its title and
 * visible texts are printed. Then the main looper clock moves 2 s, and the first activity the
 * screen started becomes the next one. The walk ends at the first screen that starts nothing in
 * that time.
 */
package com.tordatra.offlinee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start under Robolectric, the host: it does the host's part only. It launches the
 * launcher activity, lets its 2 s pass, follows each screen that opens and prints what it shows.
 * Not a test (surefire does not pick it up by name); README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The host's media: every track reports one minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // setup runs create, start, resume and makes the window visible, so the views can be
        // printed.
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
            print(screen.getWindow().getDecorView());
            // Moves the looper clock 2000 ms and runs every delayed task that falls due, such as a
            // splash screen's timed switch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            // Pops only the earliest intent started; any other intents from this screen are not
            // followed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Expects an explicit intent, since getComponent is null for implicit ones. The intent
            // is passed on so the new screen's getIntent returns it.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Depth first through the view tree; Buttons and EditTexts are TextViews, so their labels
     * print too.
     */
    private static void print(View view) {
        // isShown is false when the view or any ancestor is not VISIBLE, so hidden texts are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
