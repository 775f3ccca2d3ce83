/*
 * Plays one bundled audio recording with play, pause, stop, seek-bar and 50-second skip controls,
 * and replays it a chosen number of times. onCreate wires the views and ad banner, replaces the
 * shared static MediaPlayer and attaches every listener. Either a preset repeat button or the
 * count field sets totalRepeats and resets currentRepeat; the completion listener restarts
 * playback until the count is reached, then unlocks the controls. updateProgress polls the player
 * through the static Handler while audio plays. The options menu stores a language choice in
 * default preferences and restarts the activity, and also offers share and about actions.
 */
package com.tordatra.offlinee;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

public class Karcharankritam extends BaseActivity implements MediaPlayer.OnPreparedListener {
	/**
	 * released stops updateProgress from calling into the player after release; paused keeps the
	 * bar at its position while playback is halted; active is cleared in the completion branch so
	 * the refresh stops moving the bar.
	 */
	boolean released = false, paused = false,active=true;
	 /**
	  * currentRepeat is the 1-based pass now playing and totalRepeats the target; repeatCount
	  * holds the last number parsed from the count field. With totalRepeats 3, completion restarts
	  * playback after passes 1 and 2 and stops after pass 3.
	  */
	 int currentRepeat=1,totalRepeats=1,repeatCount=1;
	private Toolbar toolbar;
	private ViewPager viewPager;
	private TabLayout tabLayout;


	/**
	 * Static, so a rebuilt activity still sees the previous player and can release it in onCreate.
	 */
	private static MediaPlayer player;
	private EditText countInput;

	private ImageButton playButton ,rewindButton,forwardButton;
	private ImageButton stopButton;
	private ImageButton pauseButton;

	private ImageButton repeat3Button,repeat7Button,repeat11Button;
	private SeekBar seekBar;
	/**
	 * Created in onCreate; updateProgress posts to it, so it has to exist before play is first
	 * tapped.
	 */
	static Handler handler;
	private AdView adView;

	/**
	 * released is set before release() so that an updateProgress callback still queued on the
	 * handler returns without using the released player.
	 */
	private void releaseAndFinish() {
		released = true;
		player.release();

		finish();
	}

	/**
	 * The restarted activity builds its context again through attachBaseContext, which passes it
	 * through LocaleHelper.onAttach.
	 */
	private void applyLanguage(String language) {

		LocaleHelper.setLocale(this, language);
		ActivityRestarter.restart(this, true);
	}

	public void exit() {

		releaseAndFinish();
	}

	public void showLanguageDialog() {

		AlertDialog.Builder mBuilder = new AlertDialog.Builder(Karcharankritam.this);

		final View mView = getLayoutInflater().inflate(R.layout.language, null);
		mBuilder.setView(mView);
		final Spinner spinner = mView.findViewById(R.id.spinner1);

		mBuilder.setTitle(getResources().getString(R.string.lang_dialog_title));
		mBuilder.setMessage(getResources().getString(R.string.lang_dialog_message));


		mBuilder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				String language="en";

				// Position 1 selects "hi"; every other position, including no selection, stores
				// "en".
				int pos = spinner.getSelectedItemPosition();
				SharedPreferences.Editor editor;
				if (pos != 1) {
					editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
					language= "en";
				}
				else {
					editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
					language= "hi";
				}
				// commit() writes synchronously, so LANG is saved before applyLanguage restarts
				// the activity.
				editor.putString("LANG", language).commit();
				applyLanguage(language);


			}
		});
		mBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
			}
		});

		AlertDialog dialog = mBuilder.create();

		dialog.show();

	}

	/**
	 * Only progress is used; it is in milliseconds because the bar's max is set to the player's
	 * duration.
	 */
	public void seekTo(SeekBar seekBar, int progress, boolean fromUser) {
		player.seekTo(progress);
	}

	/**
	 * Sets the bar from the current position, or to 0 when the player is neither playing nor
	 * paused (stopped or finished). It reschedules itself every 1500 ms only while playing, so
	 * pause or stop ends the loop and the play button starts it again. At 4200 ms the bar shows
	 * 4200 out of the duration.
	 */
	public void updateProgress() {
		if (!released)
		{
			if(active)
			{
				seekBar.setProgress(player.getCurrentPosition());

			if (!player.isPlaying() && !paused)
				seekBar.setProgress(0);
			if (player.isPlaying()) {
				// keep refreshing the seek bar every 1.5 seconds while playing
				Runnable notification = new Runnable() {
					public void run() {
						updateProgress();
					}
				};
				handler.postDelayed(notification, 1500);
			}
		}}
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context here makes resources resolve in the stored language before any
		// view is inflated.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}
	@Override
	public void onBackPressed() {
		exit();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ganeshamantra_demo);
		pageCount=11;
		title = getResources().getString(R.string.Karcharankritam);

		ActivityHelper.setUp(this);
		ActivityHelper.run(this);



		playButton = findViewById(R.id.btn1);
		pauseButton = findViewById(R.id.btn2);

		stopButton = findViewById(R.id.btn3);
		seekBar = findViewById(R.id.seekBar);
		repeat3Button = findViewById(R.id.btn4);
		repeat7Button = findViewById(R.id.btn5);
		repeat11Button = findViewById(R.id.btn6);

		viewPager= findViewById(R.id.mViewPager);
		pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		tabLayout= findViewById(R.id.tabs);


		toolbar = findViewById(R.id.toolbar);
		rewindButton= findViewById(R.id.backward);
		forwardButton= findViewById(R.id.forward);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});


		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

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


		// A screen built again, after a language change for one, releases the player of the
		// screen it replaces.
		if (player != null) player.release();
		// MediaPlayer.create returns a prepared player, so getDuration is valid straight away for
		// the seek bar's max.
		player = MediaPlayer.create(Karcharankritam.this, R.raw.karacharanakritam);

		seekBar.setMax(0);
		seekBar.setMax(player.getDuration());
		countInput =findViewById(R.id.textView16);

		countInput.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				try
				{
					repeatCount = Integer.parseInt(countInput.getText().toString());

				}
				catch(NumberFormatException e)
				{

					repeatCount=1;
				}
					currentRepeat=1;
					totalRepeats=repeatCount;

					TextView textView1=findViewById(R.id.textView1);
					textView1.setText(" ");

					active=true;
				countInput.setEnabled(true);
				repeat7Button.setEnabled(false);
				repeat3Button.setEnabled(false);
				repeat11Button.setEnabled(false);
				seekBar.setMax(player.getDuration());
			}
		});
		player.setOnPreparedListener(this);
		handler = new Handler();

		seekBar.setMax(player.getDuration());

		// Acts only when not already playing: it swaps play for pause and stop, then starts the
		// progress loop.
		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!player.isPlaying()) {
					paused = false;
					player.start();
					pauseButton.setVisibility(View.VISIBLE);
					playButton.setVisibility(View.GONE);
					stopButton.setVisibility(View.VISIBLE);
					updateProgress();
				}

			}
		});

		// Fixes the count at 3 and locks the field and all presets until stop or the last
		// completion unlocks them.
		repeat3Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentRepeat=1;
				totalRepeats=3;
				TextView textView1=findViewById(R.id.textView1);
				textView1.setText(" ");
				active=true;
				countInput.setEnabled(false);
				repeat7Button.setEnabled(false);
				repeat3Button.setEnabled(false);
				repeat11Button.setEnabled(false);
				seekBar.setMax(player.getDuration());

			}
		});
		repeat7Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentRepeat=1;
				totalRepeats=7;
				TextView textView1=findViewById(R.id.textView1);
				textView1.setText(" ");
				active=true;
				countInput.setEnabled(false);
				repeat3Button.setEnabled(false);
				repeat7Button.setEnabled(false);
				repeat11Button.setEnabled(false);
				seekBar.setMax(player.getDuration());

			}
		});
		repeat11Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentRepeat=1;
				totalRepeats=11;
				TextView textView1=findViewById(R.id.textView1);
				textView1.setText(" ");
				active=true;
				countInput.setEnabled(false);
				repeat3Button.setEnabled(false);
				repeat7Button.setEnabled(false);
				repeat11Button.setEnabled(false);
				seekBar.setMax(player.getDuration());

			}
		});

		// Stop is hidden too, so stop can only be tapped while playing, which matches its
		// isPlaying check.
		pauseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (player.isPlaying()) {
					paused = true;
					player.pause();
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);

					stopButton.setVisibility(View.GONE);
				}

			}
		});
		stopButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (player.isPlaying()) {
					// The setText("") below fires the watcher, which disables the presets, so they
					// are re-enabled only after it.
					player.stop();
					seekBar.setProgress(0);
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
					stopButton.setVisibility(View.GONE);
					seekBar.invalidate();
					countInput.setText("");
					countInput.setEnabled(true);
					currentRepeat=1;
					TextView textView1=findViewById(R.id.textView1);
					textView1.setText(" ");
					repeat3Button.setEnabled(true);
					repeat7Button.setEnabled(true);
					repeat11Button.setEnabled(true);
					try {
						// A stopped MediaPlayer must be prepared again before start() can be
						// called; an IOException here is only printed.
						player.prepare();
					} catch (IOException e) {

						e.printStackTrace();
					}
					paused = false;
					seekBar.setProgress(0);
				}

			}
		});
		rewindButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (player.isPlaying()) {
					// Steps back 50000 ms, which is 50 seconds, and only while playing; otherwise
					// it just logs.
					player.seekTo(player.getCurrentPosition() - 50000);

				} else{
					Log.e("playback","play first " );

				}
			}
		});

		forwardButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (player.isPlaying()) {
					player.seekTo(player.getCurrentPosition() + 50000);
				} else {
					Log.e("playback","play first " );

				}

			}
		});

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only drags by the user seek the player, so setProgress calls from updateProgress
				// don't seek it back onto itself.
				if (fromUser)
				{
					seekTo(seekBar, progress, fromUser);
				}

			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer paramMediaPlayer) {


				TextView textView1= findViewById(R.id.textView1);

				// With totalRepeats 3: after pass 1 the label shows " 1" and currentRepeat becomes
				// 2; after pass 2 it shows " 2" and becomes 3; after pass 3 the else branch shows
				// " 3". The label counts finished passes.
				if (currentRepeat < totalRepeats)
				{
					textView1.setText(" "+currentRepeat );
					currentRepeat++;
					seekBar.setProgress(0);
					player.seekTo(0);
					player.start();
				 }
				else
				{
					// Kept because countInput.setText("") below runs the watcher, which resets
					// currentRepeat to 1.
					int finalCount = currentRepeat;

					textView1.setText(" "+currentRepeat );
					active=false;

					seekBar.setProgress(0);
					seekBar.invalidate();
					countInput.setText("");
					// The watcher has blanked the label; it shows the finished run's count again.
					textView1.setText(" "+finalCount );
					countInput.setEnabled(true);
					// Re-enabled after setText("") because the watcher has just disabled them.
					repeat3Button.setEnabled(true);
					repeat11Button.setEnabled(true);
					repeat7Button.setEnabled(true);
					playButton.setVisibility(View.VISIBLE);
					pauseButton.setVisibility(View.GONE);
					stopButton.setVisibility(View.GONE);

				}
			}
		});


	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.hanumanchalisa, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the language item returns early; share and about go on to the call to super after
		// they are handled.
		if (item.getItemId() == R.id.action_change_language)
		{
			showLanguageDialog();
			return true;
		}
		if (item.getItemId() == R.id.action_share)
		{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Check out this awesome Shiva Bhajans app - https://play.google.com/store/apps/details?id=com.tordatra.offlinee");

			// Create a chooser and start the activity
			startActivity(Intent.createChooser(shareIntent, "Share via"));

		}


		if (item.getItemId() == R.id.action_about)
		{

			String versionName = null;
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}


			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.app_name));
			builder.setCancelable(false);
			builder.setPositiveButton("Try More Apps!", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Uri uri = Uri.parse("https://play.google.com/store/apps/");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goToMarket);
				}
			});
			builder.setNegativeButton("OK", null);
			builder.show();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
		// The play button is enabled whenever the player reports itself prepared.
		playButton.setEnabled(true);

	}

}
