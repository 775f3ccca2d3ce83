/*
 * Plays one bundled audio track with play, pause, stop, 50-second skips and a seek bar, and can
 * repeat it a set number of times; subclasses swap the track and title through trackId and
 * titleId. One static MediaPlayer serves every instance: onCreate releases any earlier player,
 * creates a new one and wires all the controls. The completion listener drives the repeat loop
 * with currentRepeat and totalRepeats, which the repeat buttons and the count field reset.
 * updateSeekBar polls the player through the static handler until playback stops or the screen is
 * released. The options menu opens a language dialog that saves the choice and restarts the
 * activity, a share chooser, or an about dialog.
 */
package com.tordatra.offlinee;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

import common.core.app.ActivityHelper;

import java.io.IOException;

public class Namaste_Astu extends BaseActivity implements MediaPlayer.OnPreparedListener {
    /**
     * Static, so a recreated screen still finds the previous instance's player here and releases
     * it in onCreate before making its own.
     */
    private static MediaPlayer mp;
    /**
     * Replaced in every onCreate; updateSeekBar posts its repeating refresh through whichever
     * handler was created last.
     */
    static Handler handler;
    private EditText editText;
    private ImageButton play;
    private ImageButton pause;
    private ImageButton stop;
    private SeekBar songprogressbar;
    private ImageButton repeat3;
    private ImageButton repeat7;
    private ImageButton repeat11;
    private ImageButton back;
    private ImageButton forward;
    private AdView mAdView;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Flags read by updateSeekBar and the listeners: released stops all seek bar refreshes, paused
     * tells a pause apart from a finished or stopped track, and playing turns false only after the
     * last repeat completes.
     */
    boolean released = false;
    boolean paused = false;
    boolean playing = true;

    int currentRepeat = 1; // current playlist loop
    int repeatCount = 1;   // loop specified by user
    int totalRepeats = 1;  // number of times to play

    // The track and title of this screen; the screens built on it give their own.
    protected int trackId() {
        return R.raw.namasteastubhagavan;
    }

    /**
     * Looked up in onCreate and stored as the screen title before ActivityHelper runs.
     */
    protected int titleId() {
        return R.string.Namaste_Astu;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup in this activity goes through the context that
        // LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onBackPressed() {
        // The back key, like the toolbar's up arrow, goes through closeActivity, so the player is
        // released whenever the screen is left.
        closeActivity();
    }

    // stop the mp player and close
    public
    void closeActivity() {
        releaseAndFinish();
    }

    private void releaseAndFinish() {
        // Set before the release so that a refresh already posted to the handler sees the flag and
        // returns without touching the released player.
        released = true;

        mp.release();
        finish();
    }

    public void seekToPosition(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar's maximum is the track duration in milliseconds, so progress is already a
        // player position; at 90000 the player jumps to 1 min 30 s.
        mp.seekTo(progress);
    }

    //setting language for the app
    // Re-creates current activity to apply changes in UI
    private void applyLanguage(String language) {
        // The dialog has saved the language; restarting the activity rebuilds every view in it.
        LocaleHelper.setLocale(this, language);
        ActivityRestarter.restart(this, true);
    }

    // Shows a dialog to change language of the app.
    public void showLanguageDialog() {
        // The dialog's layout holds the spinner whose position picks the language when Change is
        // pressed.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Get the layout inflater
        LayoutInflater inflater = this.getLayoutInflater();
        // Passing null as the root
        // layout to inflate the
        // root view without
        // attaching it
        @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.language, null);
        alertDialogBuilder.setView(dialogLayout);
        final Spinner spinner1 = dialogLayout.findViewById(R.id.spinner1);
        alertDialogBuilder.setTitle(getResources().getString(R.string.lang_dialog_title));
        alertDialogBuilder.setMessage(getResources().getString(R.string.lang_dialog_message));

        alertDialogBuilder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String language;
                // Position 0 gives English, position 1 Hindi, and any other position falls back to
                // English; the choice is written to the LANG preference with commit, which returns
                // after the write, before the activity restarts.
                switch (spinner1.getSelectedItemPosition()) {
                    case 0:
                        language = "en";
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("LANG", "en").commit();
                        break;
                    case 1:
                        language = "hi";
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("LANG", "hi").commit();
                        break;
                    default:
                        language = "en";
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit()
                                .putString("LANG", "en").commit();
                }
                applyLanguage(language);
            }
        });
        // Cancel only closes the dialog; no preference is written and the activity is not
        // restarted.
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }


    public void updateSeekBar() {

        // A pending refresh can still fire after the screen is closed, so the released check must
        // come before any call on the player.
        if(!released) {
        	if (playing) {
	            songprogressbar.setProgress(mp.getCurrentPosition());
	            // A player that is neither playing nor paused has finished or been stopped, so the
	            // bar goes back to the start instead of keeping its last position.
	            if (!mp.isPlaying() && paused == false) {
	                songprogressbar.setProgress(0);
	            }
	            // A new refresh is queued only while audio plays, so the loop ends by itself on
	            // pause, stop or completion, and the play button starts it again; progress moves
	            // in steps of 1.5 seconds.
	            if (mp.isPlaying()) {
	                Runnable notification = new Runnable() {
	                    public void run() {
	                        updateSeekBar();
	                    }
	                };
	                handler.postDelayed(notification, 1500);
	            }
        	}
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganeshamantra_demo);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // These inherited fields are set before ActivityHelper.setUp and run are called with this
        // activity.
        pageCount = 2;
        title = getResources().getString(titleId());
        ActivityHelper.setUp(this);
        ActivityHelper.run(this);
        play = findViewById(R.id.btn1);
        pause = findViewById(R.id.btn2);
        stop = findViewById(R.id.btn3);

        songprogressbar = findViewById(R.id.seekBar);
        repeat3 = findViewById(R.id.btn4);
        repeat7 = findViewById(R.id.btn5);
        repeat11 = findViewById(R.id.btn6);
        viewPager = findViewById(R.id.mViewPager);

        back = findViewById(R.id.backward);
        forward = findViewById(R.id.forward);
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        tabLayout = findViewById(R.id.tabs);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner shown is the one declared in the layout; it loads with a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        viewPager.setAdapter(pagerAdapter);
        // Binding the tabs after the adapter is attached gives one tab for each pager page.
        tabLayout.setupWithViewPager(viewPager);

        // A screen built again, on rotation or a language change, releases the player of the
        // screen it replaces.
        if (mp != null) mp.release();
        // MediaPlayer.create returns a player that is already prepared, so the duration can be
        // read on the next lines.
        mp = MediaPlayer.create(this, trackId());
        songprogressbar.setMax(0);
        // The bar's range is the duration in milliseconds, which keeps its progress equal to
        // player positions.
        songprogressbar.setMax(mp.getDuration());
        editText = findViewById(R.id.textView16);

        // Any text that is not an int, including empty, negative-free overflow or letters, falls
        // back to a single play. Zero or negative values parse and also give one play. Typing
        // restarts the count at 1 and locks the repeat buttons while leaving this field
        // editable.
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    repeatCount = Integer.parseInt(editText.getText().toString());
                } catch (NumberFormatException e) {
                    repeatCount = 1;
                }

                currentRepeat = 1;
                totalRepeats = repeatCount;

                // The label shows the completed play count, so a new count clears it.
                TextView iView = findViewById(R.id.textView1);
                iView.setText(" ");

                playing = true;
                editText.setEnabled(true);
                repeat7.setEnabled(false);
                repeat3.setEnabled(false);
                repeat11.setEnabled(false);
                songprogressbar.setMax(mp.getDuration());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // When the player reports that it is prepared, onPrepared enables the play button.
        mp.setOnPreparedListener(this);
        handler = new Handler();

        songprogressbar.setMax(mp.getDuration());

        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A second tap while the track plays is ignored, so only one refresh loop runs at
                // a time.
                if (!mp.isPlaying()) {
                    paused = false;
                    mp.start();
                    pause.setVisibility(View.VISIBLE);
                    play.setVisibility(View.GONE);
                    stop.setVisibility(View.VISIBLE);
                    updateSeekBar();
                }
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hiding stop while paused means a stopped state is only reached from active
                // playback.
                if (mp.isPlaying()) {
                    paused = true;
                    mp.pause();
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    stop.setVisibility(View.GONE);
                }
            }
        });
        // The 3, 7 and 11 buttons restart the count at 1 and lock every count control until
        // playback completes or is stopped; they do not start playback themselves.
        repeat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentRepeat = 1;
                totalRepeats = 3;

                TextView iView = findViewById(R.id.textView1);
                iView.setText(" ");

                playing = true;
                editText.setEnabled(false);
                repeat7.setEnabled(false);
                repeat3.setEnabled(false);
                repeat11.setEnabled(false);
                songprogressbar.setMax(mp.getDuration());
            }
        });
        repeat7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentRepeat = 1;
                totalRepeats = 7;

                TextView iView = findViewById(R.id.textView1);
                iView.setText(" ");

                playing = true;

                editText.setEnabled(false);
                repeat3.setEnabled(false);
                repeat7.setEnabled(false);
                repeat11.setEnabled(false);

                songprogressbar.setMax(mp.getDuration());
            }
        });
        repeat11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentRepeat = 1;
                totalRepeats = 11;

                TextView iView = findViewById(R.id.textView1);
                iView.setText(" ");

                playing = true;

                editText.setEnabled(false);
                repeat3.setEnabled(false);
                repeat7.setEnabled(false);
                repeat11.setEnabled(false);

                songprogressbar.setMax(mp.getDuration());

            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    // After stop the player cannot start again until it is prepared, which is why
                    // prepare is called further down before play can be pressed.
                    mp.stop();
                    songprogressbar.setProgress(0);
                    songprogressbar.invalidate();
                    // Clearing the field fires its watcher, which sets totalRepeats to 1 and
                    // disables the repeat buttons, so the buttons are re-enabled below this line.
                    editText.setText("");
                    editText.setEnabled(true);

                    currentRepeat = 1;
                    TextView iView = findViewById(R.id.textView1);
                    iView.setText(" ");

                    repeat3.setEnabled(true);
                    repeat7.setEnabled(true);
                    repeat11.setEnabled(true);

                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    stop.setVisibility(View.GONE);
                    try {
                        mp.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    paused = false;
                    songprogressbar.setProgress(0);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    // Moves 50000 ms, that is 50 seconds, back from the current position; a skip
                    // is only made while the track plays.
                    mp.seekTo(mp.getCurrentPosition() - 50000);
                } else {
                    Log.e("playerlog", "play first ");
                }
            }
        });

        forward.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    // Moves 50 seconds forward from the current position, again only during
                    // playback.
                    mp.seekTo(mp.getCurrentPosition() + 50000);
                } else {
                    Log.e("playerlog", "play first ");
                }
            }
        });

        songprogressbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from updateSeekBar also reach this listener, so
                // only user drags seek the player.
                if (fromUser) {
                    seekToPosition(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each completion plays the track again while currentRepeat is below totalRepeats, so
        // totalRepeats is the number of plays. With 3: the first two completions show 1 and 2 and
        // replay, the third shows 3 and ends. Any count of 1 or less gives a single play.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (currentRepeat < totalRepeats) {
                    TextView iView = findViewById(R.id.textView1);
                    // The label shows the play that just ended before the counter moves on; with
                    // totalRepeats 7 the first completion shows 1 and starts play 2.
                    iView.setText(" " + currentRepeat);
                    currentRepeat = currentRepeat + 1;
                    songprogressbar.setProgress(0);
                    // The finished track is rewound to the beginning and started again on the same
                    // player, without preparing it again.
                    mp.seekTo(0);
                    mp.start();

                } else {
                    // Saved because clearing the field below runs the watcher, which resets
                    // currentRepeat to 1.
                    int finalCount = currentRepeat;
                    TextView iView = findViewById(R.id.textView1);
                    iView.setText(" " + currentRepeat);

                    // With playing false, updateSeekBar stops moving the bar until a repeat button
                    // or a text change sets it true again.
                    playing = false;
                    songprogressbar.setProgress(0);
                    songprogressbar.invalidate();
                    // Clearing the text fires the watcher, which sets totalRepeats to 1 and disables
                    // the repeat buttons, so the buttons must be re-enabled after this line, not
                    // before.
                    editText.setText("");
                    // The watcher has blanked the label; it shows the finished run's count again.
                    iView.setText(" " + finalCount);
                    editText.setEnabled(true);
                    repeat3.setEnabled(true);
                    repeat11.setEnabled(true);
                    repeat7.setEnabled(true);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    stop.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hanumanchalisa, menu);
        // Returning true makes the inflated items show in the action bar.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        play.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the language item returns early; share and about fall through to the superclass
        // call after their action.
        if (item.getItemId() == R.id.action_change_language) {
            showLanguageDialog();
            return true;
        }

        if (item.getItemId() == R.id.action_share) {
            // Add Share action
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Check out this awesome Shiva Bhajans app - https://play.google.com/store/apps/details?id=com.tordatra.offlinee");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
            startActivity(shareIntent);
        }

        if (item.getItemId() == R.id.action_about) {
            try {
                String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.app_name));
            // Not cancelable, so the about dialog is closed only by one of its two buttons.
            builder.setCancelable(false);

            builder.setPositiveButton("Try More Apps!", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The positive button opens this store page in whichever app handles a web
                    // view intent.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });

            // A null listener means OK only dismisses the dialog.
            builder.setNegativeButton("OK", null);

            builder.show();

        }
        return super.onOptionsItemSelected(item);
    }
}
