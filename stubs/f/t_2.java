// Stand-in for the support library's action bar: wraps the framework ActionBar.
package f;

import android.app.ActionBar;

public class t_2 {
    public final ActionBar e_4;

    public t_2(ActionBar bar) {
        e_4 = bar;
    }

    public void e(int options, int mask) {
        e_4.setDisplayOptions(options, mask);
    }
}
