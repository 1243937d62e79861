// Stand-in for ExoPlayer's Util: the user agent and the device description.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    /** The device, for log lines. */
    public static final String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    /** E.g. "App/1.0 (Linux;Android 15) ExoPlayerLib/2.10.5". */
    public static String getUserAgent(Context context, String name) {
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            // Unknown package: no version.
        }
        return name + "/" + (version == null ? "?" : version) + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.10.5";
    }
}
