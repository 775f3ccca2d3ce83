/*
 * Exercises the options menu of the player screens. Changing the language saves it under "LANG"
 * and restarts the screen in it, cancel changes nothing, and share sends a fixed text through a
 * chooser. About shows the app name with a button that opens the store page. Dialogs are read
 * through ShadowDialog and pressed, then the main looper is idled so their posted work runs. The
 * choice lives in the default preferences, so it holds for screens built later in the same test.
 */
package com.tordatra.offlinee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerMenuTest {
    @Before
    public void registerMedia() {
        // Each test opens player screens; this gives their tracks a one-minute length in the
        // shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private static String savedLanguage() {
        // Defaults to null, so "nothing saved" can be told apart from a saved "en".
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("LANG", null);
    }

    private static AlertDialog menu(Activity screen, int item) {
        // Calls the screen's onOptionsItemSelected with that item.
        shadowOf(screen).clickMenuItem(item);
        // Assumes the item opened a dialog; the cast fails if the latest dialog is not an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the button posted, such as the dismissal and a restart.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a language in the dialog and opens the screen that the change restarts. */
    private static Activity change(Activity screen, int position) {
        AlertDialog dialog = menu(screen, R.id.action_change_language);
        ((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(position);
        // OK saves the selected language and restarts the screen.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        // The restart must start the same class again.
        assertEquals(screen.getClass().getName(), restart.getComponent().getClassName());
        // The old instance stays as it was; only the rebuilt screen shows the new language.
        return Robolectric.buildActivity(screen.getClass(), restart).setup().get();
    }

    private static String heading(Activity screen) {
        return ((TextView) screen.findViewById(R.id.textView13)).getText().toString();
    }

    @Test
    public void changingTheLanguageRestartsTheScreenInIt() {
        Activity screen = Robolectric.buildActivity(Omjaishivaomkara.class).setup().get();
        // Spinner position 1 saves "hi".
        screen = change(screen, 1);
        assertEquals("hi", savedLanguage());
        assertEquals("जय शिव ओंकारा", heading(screen));
        // A screen built afterwards, not restarted, already comes up in Hindi from the saved
        // value.
        Activity later = Robolectric.buildActivity(Karcharankritam.class).setup().get();
        assertEquals("करचरणकृतं वा कायजं", heading(later));
        // Position 0 switches back to "en".
        later = change(later, 0);
        assertEquals("en", savedLanguage());
        assertEquals("Karcharankritam Vaa Kaayjam", heading(later));
    }

    @Test
    public void cancelKeepsTheLanguage() {
        // The base player screen is opened on its own here.
        Activity screen = Robolectric.buildActivity(Namaste_Astu.class).setup().get();
        AlertDialog dialog = menu(screen, R.id.action_change_language);
        ((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(1);
        // Cancel must neither save a value, nor restart, nor finish.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(savedLanguage());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void shareSendsTheTextThroughAChooser() {
        // The same menu must behave the same on two different screens.
        for (Activity screen : new Activity[] {
                Robolectric.buildActivity(Namaste_Astu.class).setup().get(),
                Robolectric.buildActivity(Karcharankritam.class).setup().get()}) {
            shadowOf(screen).clickMenuItem(R.id.action_share);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The whole text is compared here, not only the package id.
            assertEquals("Hey! Check out this awesome Shiva Bhajans app - https://play.google.com/store/apps/details?id=com.tordatra.offlinee",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void aboutShowsTheAppNameAndOpensTheStore() {
        for (Activity screen : new Activity[] {
                Robolectric.buildActivity(Namaste_Astu.class).setup().get(),
                Robolectric.buildActivity(Karcharankritam.class).setup().get()}) {
            AlertDialog about = menu(screen, R.id.action_about);
            assertEquals("Shiva Bhajans", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
            // The positive button opens the store page through ACTION_VIEW.
            press(about, DialogInterface.BUTTON_POSITIVE);
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/", store.getDataString());

            // Opens the dialog again to check that the negative button only closes it.
            about = menu(screen, R.id.action_about);
            press(about, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(about.isShowing());
            // The store intent was already popped, so any intent here would come from the negative
            // button.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
