// Stand-in for the support library's ContextCompat: reads a colour resource.
package c0;

import android.content.Context;

public class a_2 {
    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
