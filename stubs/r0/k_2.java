// Stand-in for the support library's fragment manager: wraps the framework FragmentManager.
package r0;

import android.app.FragmentManager;

@SuppressWarnings("deprecation")
public class k_2 extends j_2 {
    public final FragmentManager a;

    public k_2(FragmentManager manager) {
        a = manager;
    }
}
