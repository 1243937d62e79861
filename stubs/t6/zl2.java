// Stand-in for the Mobile Ads settings manager: holds the start-up state SplashActivity sets.
package t6;

import android.content.Context;

public class zl2 {
    private static final zl2 INSTANCE = new zl2();

    public final Object b = new Object();
    public vk2 c;
    public boolean d;
    public boolean e;
    public final Object g = new Object();
    public cm2 h;

    public static zl2 c() {
        return INSTANCE;
    }

    /** Connects to the (stand-in) ads service. */
    public void b(Context context) {
        c = new vk2();
    }

    /** The SDK version string. */
    public String a() {
        return "0.0.1-stub";
    }
}
