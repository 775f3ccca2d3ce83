/*
 * Lists the mantras with an image each and, on a tap, opens the matching player screen, first
 * showing a full-screen ad when one has loaded. onCreate loads a banner and requests the
 * interstitial, whose callback fills interstitialAd some time later; until then taps skip the ad.
 * Back and the toolbar's up arrow both ask before closing the list.
 */
package com.tordatra.offlinee;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MantraList extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Set to this in onCreate; onBackPressed builds its dialog from it.
     */
    Context context;
    ListView listView;
    Toolbar toolbar;
    /**
     * Row i shows mantraTitles[i] with mantraImages[i], and onItemClick maps the same i to a
     * screen, so both arrays and the switch cases must keep one order and length; there are 11
     * rows, 0 to 10.
     */
    String mantraTitles[] = {
            "Namaste Astu Bhagavan","Jai Shiv Omkaara","Om namo hiranyabahavey",
            "Dam dam dam dam damru baje","Jatatavigalajjala pravahapavitasthale",
            "Om Tryambhakam Yajamahe","Isha girIsha naresha paresha",
            "Karpur Gauram Karunavtaaram","Karcharankritam Vaa Kaayjam",
            "Shivoham Shivoham ","Lavathavati Vikrala"
    };

    Integer mantraImages[] = {
             R.drawable.shiva1,
             R.drawable.ganesh_siva_parvati_pic2,
             R.drawable.siva2,
             R.drawable.siva3,
             R.drawable.siva4,
             R.drawable.siva5,
             R.drawable.siva6,
             R.drawable.siva7,
             R.drawable.siva8,
             R.drawable.siva9,
             R.drawable.siva10

    };

    private InterstitialAd interstitialAd;
    private AdView adView;
    @Override
    public void onBackPressed() {
        // Non-cancelable, so the dialog closes only through its buttons: Yes finishes the list,
        // and No just closes the dialog and stays.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure want to exit?");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                MantraList.this.finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mantra_list);
        context =   this;
        toolbar =  findViewById(R.id.toolbartitle);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_LIST_BANNER_AD_UNIT_ID");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Reuses the banner's request; loading is asynchronous, so onCreate returns before
        // interstitialAd can be set.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                // The interstitialAd reference will be null until an ad is loaded.
                interstitialAd = loadedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                interstitialAd=null;
            }
        });

        // The adapter gets the two parallel arrays; taps go to this activity's onItemClick.
        MantraArrayAdapter adapter= new MantraArrayAdapter(this,mantraTitles,mantraImages);
        listView=findViewById(R.id.mantras_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, hence the check before the up arrow is turned on.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * The row position chooses the screen class, for example row 10, Lavathavati Vikrala, opens
     * LavthavtiVikrala. Every case shows the interstitial first when one is loaded, and any other
     * position falls back to the first screen. startActivity follows directly after show in the
     * same call.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        switch (i){
            case 0:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, Namaste_Astu.class);
                break;

            case 1:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, Omjaishivaomkara.class);
                break;
            case 2:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, Namaskarmantra.class);
                break;

            case 3:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, Dam_Damru_Baje.class);
                break;

            case 4:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, Jatatavigalajjala.class);
                break;

            case 5:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, Om_Tatpurushaay.class);
                break;
            case 6:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }

                intent.setClass(this, IshagirIsha.class);
                break;
            case 7:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }

                intent.setClass(this, KarpurGauram.class);
                break;
            case 8:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, Karcharankritam.class);
                break;
            case 9:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }

                intent.setClass(this, Shivoham.class);
                break;
            case 10:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, LavthavtiVikrala.class);
                break;

            default:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                intent.setClass(this, Namaste_Astu.class);
                break;
        }


        this.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so it shows the same exit dialog instead of leaving at
        // once; the super result is returned as is.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}
