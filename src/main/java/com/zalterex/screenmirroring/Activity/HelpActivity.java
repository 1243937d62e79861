/*
 * Shows the help layout, loads a banner ad into the admobBanner view, and returns to the previous
 * screen when the back arrow is tapped.
 */
package com.zalterex.screenmirroring.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.zalterex.screenmirroring.R;

import androidx.appcompat.app.AppCompatActivity;

import adrequest.AdRequest;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        backButton = (ImageView) findViewById(R.id.ivBackarrow);
        backButton.setOnClickListener(this);

        // Load banner ad
        AdView mAdView = findViewById(R.id.admobBanner);
        // The ad request is built with no extra options set on the builder.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


    }

    /**
     * The back arrow is the only view registered with this listener that the switch handles.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackarrow: {
                onBackPressed();
                break;
            }
        }
    }
}
