/*
 * Drives the player screens Namaste_Astu, Karcharankritam and LavthavtiVikrala through
 * Robolectric's shadow media player, with every track two minutes long. Time moves by idling the
 * main looper. Each test opens a screen and takes its MediaPlayer from a static field by
 * reflection. It then presses buttons and checks the player state, button visibility, pass count,
 * seek bar, tabs and release on close. The helpers share the current controller, screen and
 * player.
 */
package com.tordatra.offlinee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Track length in milliseconds: 120,000 ms is two minutes, so one pass is play(DURATION).
     */
    private static final int DURATION = 120_000;
    /**
     * Kept so that a test can recreate the current screen.
     */
    private ActivityController<? extends Activity> controller;
    private Activity screen;
    /**
     * The player of the screen opened last. Each open replaces it, and the earlier screen is not
     * destroyed.
     */
    private MediaPlayer player;

    @Before
    public void registerMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    private void open(Class<? extends Activity> type, String playerField) throws Exception {
        controller = Robolectric.buildActivity(type).setup();
        screen = controller.get();
        java.lang.reflect.Field field = type.getDeclaredField(playerField);
        // The field may not be public.
        field.setAccessible(true);
        // get(null) only works on a static field; the three screens name theirs mp, player and
        // mediaPlayer.
        player = (MediaPlayer) field.get(null);
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private void play(Duration time) {
        // Moves the looper clock; a playing shadow player advances its position with it.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private String count() {
        // textView1 holds the pass count as a space and a number, for example " 2".
        return ((TextView) view(R.id.textView1)).getText().toString();
    }

    @Test
    public void playPauseAndStopSwapTheButtonsAndStopLetsPlayStartAgain() throws Exception {
        open(Namaste_Astu.class, "mp");
        // Pause is hidden until playback starts.
        assertEquals(View.GONE, view(R.id.btn2).getVisibility());
        click(R.id.btn1);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, view(R.id.btn1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn2).getVisibility());
        // Stop is shown only while playing.
        assertEquals(View.VISIBLE, view(R.id.btn3).getVisibility());
        play(Duration.ofMillis(3000));
        // The screen keeps the bar's progress equal to the position in milliseconds.
        assertEquals(player.getCurrentPosition(), ((SeekBar) view(R.id.seekBar)).getProgress());
        // Allows 100 ms of slack around the 3000 ms played.
        assertEquals(3000, player.getCurrentPosition(), 100);
        click(R.id.btn2);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.btn1).getVisibility());
        // Pausing hides stop as well.
        assertEquals(View.GONE, view(R.id.btn3).getVisibility());
        int position = player.getCurrentPosition();
        play(Duration.ofMillis(3000));
        // While paused, 3 s of time must not move the position.
        assertEquals(position, player.getCurrentPosition());
        click(R.id.btn1);
        click(R.id.btn3);
        // After stop the shadow player is PREPARED rather than STOPPED, so the screen prepares the
        // track again; that is what lets the next play start.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
        assertEquals(0, ((SeekBar) view(R.id.seekBar)).getProgress());
        assertEquals(View.VISIBLE, view(R.id.btn1).getVisibility());
        click(R.id.btn1);
        assertTrue(player.isPlaying());
    }

    /**
     * Starts play, then lets each pass run one track length. After pass k of n, the count shows "
     * k" and play goes on; after the last pass play stops. For example, with passes 3 the count
     * shows " 1" at 120,000 ms and " 2" at 240,000 ms, then " 3" at 360,000 ms with the player
     * stopped.
     */
    private void assertPasses(int passes) {
        click(R.id.btn1);
        for (int pass = 1; pass < passes; pass++) {
            play(Duration.ofMillis(DURATION));
            assertEquals(" " + pass, count());
            assertTrue(player.isPlaying());
        }
        play(Duration.ofMillis(DURATION));
        // the last pass ends the run: its count stays shown and play can start the track again
        assertEquals(" " + passes, count());
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.btn1).getVisibility());
        assertEquals(View.GONE, view(R.id.btn2).getVisibility());
        // The choices that were locked during the run must be usable again.
        assertTrue(view(R.id.btn4).isEnabled() && view(R.id.btn6).isEnabled() && view(R.id.textView16).isEnabled());
    }

    @Test
    public void presetsRepeatTheTrackThatManyTimes() throws Exception {
        open(Namaste_Astu.class, "mp");
        // On Namaste_Astu, btn4 makes a run of 3 passes.
        click(R.id.btn4);
        // A chosen preset locks the typed count and btn5.
        assertFalse(view(R.id.textView16).isEnabled() || view(R.id.btn5).isEnabled());
        assertPasses(3);

        // On LavthavtiVikrala, the same button gives 11 passes.
        open(LavthavtiVikrala.class, "mediaPlayer");
        click(R.id.btn4);
        assertPasses(11);
    }

    @Test
    public void aTypedCountRepeatsAndBadTextPlaysOnce() throws Exception {
        open(Karcharankritam.class, "player");
        ((EditText) view(R.id.textView16)).setText("2");
        // Typing a count locks the preset.
        assertFalse(view(R.id.btn4).isEnabled());
        assertTrue(view(R.id.textView16).isEnabled());
        assertPasses(2);
        ((EditText) view(R.id.textView16)).setText("two");
        // Text that is not a number gives a single pass.
        assertPasses(1);
    }

    @Test
    public void aRecreatedScreenReleasesThePlayerItReplaces() throws Exception {
        assertRecreationReleases(Namaste_Astu.class, "mp");
        assertRecreationReleases(Karcharankritam.class, "player");
        assertRecreationReleases(LavthavtiVikrala.class, "mediaPlayer");
    }

    private void assertRecreationReleases(Class<? extends Activity> type, String playerField) throws Exception {
        open(type, playerField);
        click(R.id.btn1);
        MediaPlayer playing = player;
        // Destroys the screen and builds a new instance, whose onCreate makes a new player.
        controller.recreate();
        // END is the shadow player's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }

    @Test
    public void seekingJumpsFiftySecondsWhilePlayingAndFollowsTheBar() throws Exception {
        open(Namaste_Astu.class, "mp");
        // Pressing forward before play does not move the position.
        click(R.id.forward);
        // A zero idle runs the tasks that are due without moving the clock.
        play(Duration.ZERO);
        assertEquals(0, player.getCurrentPosition());
        click(R.id.btn1);
        play(Duration.ofMillis(3000));
        click(R.id.forward);
        play(Duration.ZERO);
        // 3000 ms played plus a 50,000 ms jump gives 53,000 ms.
        assertEquals(53_000, player.getCurrentPosition(), 100);
        click(R.id.backward);
        play(Duration.ZERO);
        // 53,000 ms minus 50,000 ms brings it back to 3000 ms.
        assertEquals(3000, player.getCurrentPosition(), 100);
        SeekBar bar = (SeekBar) view(R.id.seekBar);
        // A change not made by the user must not seek.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 90_000, false);
        play(Duration.ZERO);
        assertEquals(3000, player.getCurrentPosition(), 100);
        // A change made by the user seeks the player to the bar's value.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 90_000, true);
        play(Duration.ZERO);
        assertEquals(90_000, player.getCurrentPosition(), 100);
    }

    @Test
    public void tabsShowTheScreensPages() throws Exception {
        open(Karcharankritam.class, "player");
        TabLayout tabs = (TabLayout) view(R.id.tabs);
        // Karcharankritam has 11 pages, so the tab at index 10 reads "11".
        assertEquals(11, tabs.getTabCount());
        assertEquals("11", tabs.getTabAt(10).getText().toString());
        ViewGroup pager = (ViewPager) view(R.id.mViewPager);
        // The pager's first child is page 1: the title, a space and the number 1.
        assertEquals("Karcharankritam Vaa Kaayjam 1", ((TextView) pager.getChildAt(0)).getText().toString());
        open(Namaste_Astu.class, "mp");
        // Namaste_Astu has 2 pages and LavthavtiVikrala has 9.
        assertEquals(2, ((TabLayout) view(R.id.tabs)).getTabCount());
        open(LavthavtiVikrala.class, "mediaPlayer");
        assertEquals(9, ((TabLayout) view(R.id.tabs)).getTabCount());
    }

    @Test
    public void backAndTheToolbarArrowReleaseThePlayerAndClose() throws Exception {
        open(Namaste_Astu.class, "mp");
        assertReleasedOn(() -> toolbarArrow());
        open(Karcharankritam.class, "player");
        assertReleasedOn(() -> screen.onBackPressed());
        open(LavthavtiVikrala.class, "mediaPlayer");
        assertReleasedOn(() -> screen.onBackPressed());
    }

    /**
     * Clicks every ImageButton directly in the toolbar; the up arrow is one of them.
     */
    private void toolbarArrow() {
        Toolbar toolbar = (Toolbar) view(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private void assertReleasedOn(Runnable action) {
        action.run();
        // Closing must finish the screen and release its player.
        assertTrue(screen.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
