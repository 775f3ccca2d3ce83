/*
 * Checks MantraList. Its list has eleven rows, each with its own title and a distinct image, and
 * the action bar shows the up arrow. Tapping a row starts the matching player screen, whose
 * heading and window title equal the row's title. Back and the up arrow both ask before exiting,
 * and only the positive answer finishes.
 */
package com.tordatra.offlinee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MantraListTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh MantraList.
     */
    private final MantraList list = Robolectric.buildActivity(MantraList.class).setup().get();
    private final ListView listView = list.findViewById(R.id.mantras_list);

    @Test
    public void showsElevenTitlesWithTheirImages() {
        assertEquals(11, listView.getAdapter().getCount());
        Set<Integer> images = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            // A null convertView makes the adapter inflate a new row for each position.
            android.view.View row = listView.getAdapter().getView(i, null, listView);
            assertEquals(list.mantraTitles[i], ((TextView) row.findViewById(R.id.rowTitle)).getText().toString());
            // Records which drawable resource each row's image was made from.
            images.add(shadowOf(((ImageView) row.findViewById(R.id.rowImage)).getDrawable()).getCreatedFromResId());
        }
        // Eleven different ids prove that no two rows share an image.
        assertEquals(11, images.size());
        // The DISPLAY_HOME_AS_UP bit means the action bar shows the up arrow.
        assertTrue((list.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void tapsOpenTheirOwnScreens() {
        // Gives the track of each opened screen a one-minute length in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Row 1 must open Omjaishivaomkara.
        assertOpens(1, Omjaishivaomkara.class, "Jai Shiv Omkaara");
        // The trailing space is part of the title and is compared exactly in all three places.
        assertOpens(9, Shivoham.class, "Shivoham Shivoham ");
    }

    private void assertOpens(int position, Class<? extends Namaste_Astu> screen, String title) {
        // Runs the list's item click listener as a tap on that row would.
        shadowOf(listView).performItemClick(position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the started screen from the intent, as the system would.
        Namaste_Astu opened = Robolectric.buildActivity(screen, intent).setup().get();
        // The same string must be the row title, the heading and the window title.
        assertEquals(title, list.mantraTitles[position]);
        assertEquals(title, ((TextView) opened.findViewById(R.id.textView13)).getText().toString());
        assertEquals(title, opened.getTitle().toString());
    }

    @Test
    public void backAsksBeforeExiting() {
        // Back must show a dialog instead of finishing.
        list.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the queued dismissal so that isShowing reflects the answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(list.isFinishing());
        // The up arrow must raise the same question; getLatestDialog now returns the new dialog.
        list.onSupportNavigateUp();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive answer finishes the list.
        assertTrue(list.isFinishing());
    }
}
