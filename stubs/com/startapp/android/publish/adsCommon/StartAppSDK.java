// Stand-in for the StartApp SDK's start-up: only remembers the ad preferences it was started with.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** The preferences of the last init; null after the 3-argument init. */
    public static SDKAdPreferences adPreferences;

    public static void init(Context context, String appId, boolean returnAds) {
        adPreferences = null;
    }

    public static void init(Context context, String appId, SDKAdPreferences prefs, boolean returnAds) {
        adPreferences = prefs;
    }
}
