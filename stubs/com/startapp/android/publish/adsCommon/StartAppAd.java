// Stand-in for the StartApp SDK's ad: never loads an ad; showing does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public final Context context;

    /** Only stores the context: callers create this before their Activity is attached. */
    public StartAppAd(Context context) {
        this.context = context;
    }

    public void showAd() {
    }

    public void onBackPressed() {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
