// Stand-in for the Mobile Ads feature flags: one flag, off by default.
package t6;

import android.content.Context;

public class d0_2 {
    /** Flag: is the initialisation feature on. */
    public static final d0_2 G2 = new d0_2(false);

    public final Object value;

    public d0_2(Object value) {
        this.value = value;
    }

    /** Loads the flags (nothing to load here). */
    public static void a(Context context) {
    }
}
