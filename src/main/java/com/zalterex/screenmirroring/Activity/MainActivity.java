/*
 * Cast screen. A switch turns Wi-Fi on if needed and opens the system's wireless display settings,
 * two tiles open the demo and help screens, and a banner ad is loaded. The AppNext interstitial is
 * reloaded after every close, and showInterstitial falls back to StartApp when no interstitial is
 * ready. Navigation always starts the next screen first and then tries to show an ad.
 */
package com.zalterex.screenmirroring.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdView;
import com.zalterex.screenmirroring.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import androidx.appcompat.app.AppCompatActivity;

import adrequest.AdRequest;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public WifiManager wifiManager;
    /**
     * Tracks the switch state independently of the widget; the switch is forced unchecked in
     * onCreate to match its false start.
     */
    public boolean castEnabled = false;
    public ImageView backButton;
    public Switch castSwitch;
    public LinearLayout demosLayout, helpLayout;
    public Interstitial interstitial;
    public static final int DEFAULT_CODE = 0;
    public StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        backButton = (ImageView) findViewById(R.id.ivBackarrow);
        backButton.setOnClickListener(this);

        demosLayout = (LinearLayout) findViewById(R.id.llDemos);
        demosLayout.setOnClickListener(this);

        helpLayout = (LinearLayout) findViewById(R.id.llHelp);
        helpLayout.setOnClickListener(this);

        castSwitch = (Switch) findViewById(R.id.simpleSwitch);

        // Load banner ad
        AdView mAdView = findViewById(R.id.admobBanner);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        castSwitch.setChecked(false);

        // A Switch toggles itself before its click listener runs, so setChecked is called to force
        // it back into agreement with castEnabled.
        castSwitch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (castEnabled) {
                    castEnabled = false;
                    castSwitch.setChecked(false);
                } else {
                    castEnabled = true;
                    // Turning casting on ensures Wi-Fi is enabled and then opens the display
                    // settings straight away, without waiting for Wi-Fi to finish coming up.
                    if (wifiManager.isWifiEnabled()) {
                        openWifiDisplaySettings();
                    } else {
                        wifiManager.setWifiEnabled(true);
                        openWifiDisplaySettings();
                    }
                    castSwitch.setChecked(true);
                }
            }
        });


        loadInterstitial();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivBackarrow: {
                onBackPressed();

                break;
            }
            // The next screen is started before showInterstitial, so any ad appears after
            // navigation has begun.
            case R.id.llDemos: {
                startActivity(new Intent(MainActivity.this, DemoActivity.class));
                showInterstitial();
                break;
            }
            case R.id.llHelp: {
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
                showInterstitial();
                break;
            }

        }
    }

    /**
     * Same reload loop as the other screens: create, load, and recreate from the close callback.
     */
    public final void loadInterstitial() {
        if (interstitial != null) {
            interstitial = null;
        }
        interstitial = new Interstitial(this, getResources().getString(R.string.appNextAppId));
        interstitial.loadAd();
        //Can be closed by back button press
        interstitial.setBackButtonCanClose(true);

        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
    }

    /**
     * Uses the AppNext interstitial only when it exists and has loaded; otherwise the StartApp ad
     * is shown.
     */
    public final void showInterstitial() {
        if (interstitial != null) {
            if (interstitial.isAdLoaded()) {
                interstitial.showAd();
            } else {
                startAppAd.showAd();
            }
        } else {
            startAppAd.showAd();
        }
    }

    /**
     * Tries three targets in order: the Wi-Fi display settings action, a package launch intent,
     * then the cast settings action. A toast appears only if all three fail.
     * getLaunchIntentForPackage returns null when no such package can be launched, and the broad
     * catch sends that failure on to the cast settings attempt.
     */
    public void openWifiDisplaySettings() {

        try {

            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // try opening samsung settings
            try {
                Intent samsungIntent = getPackageManager().getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
                startActivity(samsungIntent);
            } catch (Exception e1) {

                // try opening cast settings
                try {
                    Intent castIntent = new Intent("android.settings.CAST_SETTINGS");
                    startActivity(castIntent);
                } catch (Exception e2) {
                    Toast.makeText(getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
