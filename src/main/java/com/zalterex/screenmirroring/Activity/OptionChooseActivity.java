/*
 * Entry menu with cast, images and videos buttons plus an AppNext banner. The images and videos
 * screens open only when PermissionUtils.checkPermission returns true. Each navigation starts the
 * target screen and then tries to show an AppNext interstitial, using StartApp as the fallback.
 */
package com.zalterex.screenmirroring.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClosed;
import com.zalterex.screenmirroring.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import androidx.appcompat.app.AppCompatActivity;

import permissions.PermissionUtils;

public class OptionChooseActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView castButton,imagesButton,videosButton, backButton;
    public Activity activity;
    public Interstitial interstitial;
    public static final int DEFAULT_CODE = 0;
    /**
     * Created in onCreate rather than at declaration, before loadInterstitial; showInterstitial
     * depends on it being set.
     */
    public StartAppAd startAppAd ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_choose);

        castButton= (ImageView) findViewById(R.id.btnCast);
        castButton.setOnClickListener(this);

        imagesButton= (ImageView) findViewById(R.id.btnImages);
        imagesButton.setOnClickListener(this);

        videosButton= (ImageView) findViewById(R.id.btnVideos);
        videosButton.setOnClickListener(this);

        backButton= (ImageView) findViewById(R.id.ivBackarrow);
        backButton.setOnClickListener(this);

        activity =this;

        startAppAd = new StartAppAd(this);
        loadInterstitial();

        // MOBILE Banner
        BannerView bannerView = findViewById(R.id.bannerAppNext);
        bannerView.setPlacementId(getResources().getString(R.string.appNextAppId));
        bannerView.setBannerSize(BannerSize.LARGE_BANNER);
        BannerAdRequest bannerAdRequest = new BannerAdRequest();
        bannerView.loadAd(bannerAdRequest);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.btnCast:{
                startActivity(new Intent(OptionChooseActivity.this,MainActivity.class));
                showInterstitial();
                break;
            }
            case R.id.btnImages:{

                // When checkPermission returns false, nothing more happens in this handler: no
                // screen opens and no ad is shown.
                if (PermissionUtils.checkPermission(activity)) {
                    startActivity(new Intent(OptionChooseActivity.this, ImagesActivity.class));
                    showInterstitial();
                }
                break;
            }
            case R.id.btnVideos:{

                if (PermissionUtils.checkPermission(activity)) {
                    startActivity(new Intent(OptionChooseActivity.this, VideoActivity.class));
                    showInterstitial();
                }
                break;
            }

            case R.id.ivBackarrow:{
                onBackPressed();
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
     * Shows the AppNext interstitial if it has loaded; otherwise shows the StartApp ad.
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


}
