/*
 * Plays one bundled audio track on a tabbed screen, with play, pause, stop, 50-second skips, a
 * seek bar and a repeat count taken from a text field or from buttons for 11, 21 or 51 plays.
 * onCreate builds the player and wires every control. The completion listener restarts the track
 * until currentRepeat reaches totalRepeats, then resets the controls for a new run. While playing,
 * scheduleProgressUpdate reposts itself on the handler every 1500 ms to move the seek bar. The
 * player and handler are static, and the released, paused and active flags tell queued ticks
 * whether they may still touch the player.
 */
package com.tordatra.offlinee;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

public class LavthavtiVikrala extends BaseActivity implements MediaPlayer.OnPreparedListener {

    /**
     * released turns true once the player is freed, paused marks a pause as opposed to a stop or
     * finish, and active goes false when a repeat run ends; scheduleProgressUpdate reads all
     * three.
     */
    boolean released = false,paused=false,active=true;
    private ImageButton playButton,pauseButton, stopButton, rewindButton, forwardButton,repeat11Button,repeat21Button,repeat51Button;
    /**
     * Static, so it is shared by every instance of this screen and outlives the one that made it.
     */
    private static MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    /**
     * currentRepeat is the 1-based number of the play now running and totalRepeats the plays
     * wanted in this run; the completion listener compares them.
     */
    int currentRepeat=1, totalRepeats=1;
   private EditText countInput;
   /**
    * Last value read from the count field, or 1 when the field holds no integer.
    */
   int repeatCount=1;
    static Handler handler;
    private ViewPager viewPager;
  private AdView adView;
    private Toolbar toolbar;
    private TabLayout tabLayout;


    public void exit() {
        // we have to release the media player resources before the
        // activity finishes so we do it now
        released = true;
        mediaPlayer.release();
        finish();
    }

    /**
     * Called only for drags by the user, so progress is a position in milliseconds within the max
     * taken from getDuration.
     */
    public void seekPlayerTo(SeekBar bar, int progress, boolean fromUser) {
        mediaPlayer.seekTo(progress);
    }

    /**
     * Each call copies the player position to the seek bar and, while playing, queues the next
     * call 1500 ms later. The chain ends on the first call that finds the player not playing, and
     * only the play button starts a new one. When the player is neither playing nor paused the bar
     * snaps to 0, while a pause leaves it where playback halted.
     */
    public void scheduleProgressUpdate() {
        if (!released && active) {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            if (!mediaPlayer.isPlaying() && !paused )
                seekBar.setProgress(0);
            if (mediaPlayer.isPlaying()) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        scheduleProgressUpdate();
                    }
                };
                handler.postDelayed(runnable, 1500);
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.exit();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganeshamantra_demo);
        pageCount = 9;
        title = getResources().getString(R.string.LavthavtiVikrala);


        playButton = findViewById(R.id.btn1);
        pauseButton = findViewById(R.id.btn2);
        stopButton = findViewById(R.id.btn3);
        seekBar = findViewById(R.id.seekBar);
        repeat11Button = findViewById(R.id.btn4);
        repeat21Button = findViewById(R.id.btn5);
        repeat51Button = findViewById(R.id.btn6);
        viewPager = findViewById(R.id.mViewPager);
        rewindButton = findViewById(R.id.backward);
        forwardButton = findViewById(R.id.forward);
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        tabLayout = findViewById(R.id.tabs);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar arrow calls onBackPressed, so it too frees the player through exit.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // A screen built again, on rotation for one, releases the player of the screen it replaces.
        if (mediaPlayer != null) mediaPlayer.release();
        // create returns a player that is already prepared, so it can start without a prepare
        // call; the seek bar range is then its duration in milliseconds.
        mediaPlayer = MediaPlayer.create(this, R.raw.lavthavti_vikrala_);
        seekBar.setMax(0);
        seekBar.setMax(mediaPlayer.getDuration());

        countInput = findViewById(R.id.textView16);
        // Typing a count starts a new run of that many plays: it resets currentRepeat, blanks the
        // play counter and disables the preset buttons while keeping the field usable. Text that
        // is not an integer, including an empty field, counts as 1. Zero or a negative number also
        // ends after one play, since the completion listener finds 1 not below it.
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    repeatCount = Integer.parseInt(countInput.getText().toString());

                }
                catch (NumberFormatException ex){
                    repeatCount=1;
                }

                currentRepeat=1;
                totalRepeats=repeatCount;
                TextView repeatCountView = findViewById(R.id.textView1);
                repeatCountView.setText(" ");
                active=true;
                countInput.setEnabled(true);
                repeat11Button.setEnabled(false);
                repeat21Button.setEnabled(false);
                repeat51Button.setEnabled(false);
                seekBar.setMax(mediaPlayer.getDuration());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }
        });
        mediaPlayer.setOnPreparedListener(this);
        // Built in onCreate, so it posts to the main thread, where the ticks may update the seek
        // bar.
        handler = new Handler();
        seekBar.setMax(mediaPlayer.getDuration());
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing paused lets later ticks zero the bar after a stop; the progress chain
                // for this play starts here.
                if (!mediaPlayer.isPlaying()) {
                    paused=false;
                    mediaPlayer.start();
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.VISIBLE);
                    scheduleProgressUpdate();
                }
            }
        });

        // Each preset starts a run of fixed length and locks the count field and all presets until
        // stop or the end of the run enables them again; the three handlers differ only in
        // totalRepeats.
        repeat11Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentRepeat=1;
                totalRepeats=11;
                TextView repeatCountView = findViewById(R.id.textView1);
                repeatCountView.setText(" ");
                active=true;
                countInput.setEnabled(false);
                repeat11Button.setEnabled(false);
                repeat21Button.setEnabled(false);
                repeat51Button.setEnabled(false);
                seekBar.setMax(mediaPlayer.getDuration());
            }
        });
        repeat21Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentRepeat=1;
                totalRepeats=21;
                TextView repeatCountView = findViewById(R.id.textView1);
                repeatCountView.setText(" ");
                active=true;
                countInput.setEnabled(false);
                repeat11Button.setEnabled(false);
                repeat21Button.setEnabled(false);
                repeat51Button.setEnabled(false);
                seekBar.setMax(mediaPlayer.getDuration());
            }
        });

        repeat51Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentRepeat=1;
                totalRepeats=51;
                TextView repeatCountView = findViewById(R.id.textView1);
                repeatCountView.setText(" ");
                active=true;
                countInput.setEnabled(false);
                repeat11Button.setEnabled(false);
                repeat21Button.setEnabled(false);
                repeat51Button.setEnabled(false);
                seekBar.setMax(mediaPlayer.getDuration());
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stop is hidden while paused, so a paused track must be resumed before it can be
                // stopped; paused keeps the ticks from zeroing the bar.
                if (mediaPlayer.isPlaying()) {
                    paused=true;
                    mediaPlayer.pause();
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.GONE);

                }
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Acts only while playing. After stop the player must be prepared again before
                // start can work, so prepare follows; an IOException there is only printed.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    seekBar.setProgress(0);
                    seekBar.invalidate(); // update ui
                    // setText fires the watcher, which sets totalRepeats to 1 and disables the
                    // presets; the enables below must come after it to undo that.
                    countInput.setText(""); // reset input count
                    countInput.setEnabled(true);
                    currentRepeat=1;
                    TextView repeatCountView = findViewById(R.id.textView1);
                    repeatCountView.setText(" ");
                    repeat11Button.setEnabled(true);
                    repeat21Button.setEnabled(true);
                    repeat51Button.setEnabled(true);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.GONE);

                    try {
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    paused=false;
                    seekBar.setProgress(0);
                }
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    // Moves 50,000 ms, 50 seconds, back from the current position; both skips act
                    // only during playback and otherwise just log.
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 50000);
                } else {
                    Log.e("MantraPlayer","play first ");
                }
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 50000);
                }
                else
                {
                    Log.e("MantraPlayer","play first ");
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    LavthavtiVikrala.this.seekPlayerTo(bar, progress, fromUser);
                }
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
//repeatMode
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                TextView repeatCountView = findViewById(R.id.textView1);

                if (currentRepeat < totalRepeats) {
                    repeatCountView.setText(" "+ currentRepeat);
                    currentRepeat++;
                    seekBar.setProgress(0);
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();

                } else {
                    // Kept aside because clearing the field below runs the watcher, which resets
                    // currentRepeat to 1.
                    int finalCount = currentRepeat;
                    repeatCountView.setText(" "+ currentRepeat);
                    // Clearing active stops any queued tick from moving the bar once the run is
                    // over; the next count choice sets it again.
                    active=false;
                    seekBar.setProgress(0);
                    seekBar.invalidate();
                    countInput.setText("");
                    // The watcher has blanked the label; it shows the finished run's count again.
                    repeatCountView.setText(" "+ finalCount);
                    countInput.setEnabled(true);
                    repeat11Button.setEnabled(true);
                    repeat51Button.setEnabled(true);
                    repeat21Button.setEnabled(true);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    stopButton.setVisibility(View.GONE);
                }

            }
        });
    }



    @Override
    public void onPrepared(MediaPlayer mp) {
        playButton.setEnabled(true);
    }
    }
