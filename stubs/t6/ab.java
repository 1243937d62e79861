// Stand-in for a Mobile Ads start-up helper: keeps nothing.
package t6;

import android.content.Context;

public class ab {
    public static ab b;

    public void a(Context context, String appId) {
    }
}
