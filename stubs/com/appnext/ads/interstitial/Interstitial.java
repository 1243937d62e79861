// Stand-in for the Appnext SDK's interstitial: never loads an ad; showing does nothing.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {
    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setBackButtonCanClose(boolean canClose) {
    }

    /** Never called back, as no ad is ever shown. */
    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }
}
