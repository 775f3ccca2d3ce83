/*
 * Opening screen: shows its layout full screen from API 21 on, offers a share button that opens a
 * chooser for a text message, and after 2000 ms opens the mantra list and finishes itself.
 * redirectHandler and redirectTask hold the pending switch so that onStop can cancel it and
 * onRestart can post it again.
 */
package com.tordatra.offlinee;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity{
Button shareButton;
    private Handler redirectHandler;
    private Runnable redirectTask;
    private void shareApp() {
        // ACTION_SEND with type text/plain lets the chooser offer any app that accepts shared
        // text.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBodyText = "Hey! Check out this awesome Shiva bhajans app - " +
                "https://play.google.com/store/apps/details?id=com.tordatra.offlinee";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Both take a View, the form a layout onClick attribute calls; each opens its screen without
     * finishing this one.
     */
    public void buttonBhagavadGita(View view) {
        startActivity(new Intent(getApplicationContext(), BhagavadGita.class));
    }

    public void buttonClickMantras(View view) {
        startActivity(new Intent(getApplicationContext(), MantraList.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        shareButton = findViewById(R.id.btn2);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareApp();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        redirectHandler = new Handler();
        redirectTask = new Runnable() {
            @Override
            public void run() {
                Intent i=new Intent(getApplicationContext(), MantraList.class);
                startActivity(i);
                // Called right after startActivity so the two slide animations apply to this
                // switch; finish then drops this screen, so Back from the list does not return
                // here.
                MainActivity.this.overridePendingTransition(R.anim.left_to_right_slide_1,R.anim.left_to_right_sliding);
                finish();
            }
        };
        redirectHandler.postDelayed(redirectTask, 2000);
    }

    // The redirect runs only while this screen shows: leaving it, by Back or for another screen,
    // cancels it, and coming back starts the 2000 ms again.
    @Override
    protected void onStop() {
        super.onStop();
        redirectHandler.removeCallbacks(redirectTask);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        redirectHandler.postDelayed(redirectTask, 2000);
    }}
