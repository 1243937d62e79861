// Stand-in for the Mobile Ads initialisation listener: only holds its manager and context.
package t6;

import android.content.Context;

public class bm2 {
    public final zl2 a;
    public final Context b;

    public bm2(zl2 manager, Context context) {
        a = manager;
        b = context;
    }
}
