/*
 * Shows a splash screen that sets up the ad SDKs and, after a 3000 ms delay, opens StartScreen.
 * onCreate runs a guarded one-time settings setup under a lock, starts StartApp with its own
 * splash and automatic interstitials turned off, and begins loading an Appnext interstitial. Each
 * onResume clears the paused flag and posts a delayed task. onPause and back presses set the flag,
 * so the task navigates only if paused is false when it runs. When it navigates, it finishes this
 * activity and then shows the interstitial if it has loaded by then.
 */
package com.zalterex.screenmirroring.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.WindowManager;

import com.appnext.ads.interstitial.Interstitial;
import com.zalterex.screenmirroring.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import t6.ab;
import t6.bm2;
import t6.cm2;
import t6.d0_2;
import t6.gb;
import t6.rj2;
import t6.vk2;
import t6.zl2;

public class SplashActivity extends AppCompatActivity {
    /**
     * Shared between the lifecycle callbacks and the delayed task in onResume; true when the task
     * runs means it does nothing.
     */
    public boolean paused = false;
    public Interstitial interstitialAd;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        paused=true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window extend outside the screen's normal limits.
        getWindow().setFlags(   WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                );

        // Mobile Ads SDK initialization
        zl2 settingsManager = zl2.c();
        // The lock plus the two flags make this block run at most once per settingsManager: d is
        // set before any work, so a later onCreate skips it, and e being set skips it as well.
        synchronized (settingsManager.b) {
            if (!settingsManager.d && !settingsManager.e) {
                settingsManager.d = true;
                try {
                    if (ab.b == null) {
                        ab.b = new ab();
                    }

                    ab.b.a(this, null);
                    settingsManager.b(this);
                    settingsManager.c.t4(new gb());
                    settingsManager.c.O();
                    vk2 adsService = settingsManager.c;
                    adsService.m6(null, new r6.b_2<>(new bm2(settingsManager, this)));
                    Objects.requireNonNull(settingsManager.g);
                    Objects.requireNonNull(settingsManager.g);

                    d0_2.a(this);

                    // The cm2 object is installed only when the value read through rj2.j.f is
                    // false and the string from settingsManager.a() does not end in "0".
                    if (!((Boolean) rj2.j.f.a(d0_2.G2)).booleanValue() && !settingsManager.a().endsWith("0")) {
                        x5.a_2.r3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingsManager.h = new cm2(settingsManager);
                    }
                } catch (RemoteException e) {
                    x5.a_2.e3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

            StartAppSDK.init(this,getResources().getString(R.string.startApp),true);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();

    //new interstitial
       interstitialAd=new Interstitial(SplashActivity.this,getResources().getString(R.string.appNextAppId));
       // Loading starts here so the ad has the splash delay to arrive before the task in onResume
       // checks isAdLoaded.
       interstitialAd.loadAd();
       interstitialAd.setBackButtonCanClose(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused=false;
        // paused is checked when the task runs, not when it is posted, so a pause or back press
        // that lands inside the 3000 ms window stops the navigation.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!paused) {
                    Intent intent = new Intent(SplashActivity.this, StartScreen.class);
                    SplashActivity.this.startActivity(intent);
                    // finish() takes the splash off the back stack, so back from StartScreen does
                    // not come here; the ad is shown only after StartScreen has been started.
                    SplashActivity.this.finish();
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.showAd();
                    }
                }
            }
        }, 3000);

    }


}
