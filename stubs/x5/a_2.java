// Stand-in for the Mobile Ads logger: writes to android.util.Log.
package x5;

import android.util.Log;

public class a_2 {
    private static final String TAG = "Ads";

    public static void r3(String message) {
        Log.i(TAG, message);
    }

    public static void e3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
