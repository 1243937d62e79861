// Stand-in for the support library's fragment transaction: wraps the framework FragmentTransaction.
package r0;

import android.app.Fragment;
import android.app.FragmentTransaction;

@SuppressWarnings("deprecation")
public class a_2 {
    private final FragmentTransaction t;

    public a_2(k_2 manager) {
        t = manager.a.beginTransaction();
    }

    /** Adds a fragment; containerId 0 adds it with no container (as a dialog fragment is). */
    public void c(int containerId, Fragment fragment, String tag, int op) {
        if (containerId == 0) {
            t.add(fragment, tag);
        } else {
            t.add(containerId, fragment, tag);
        }
    }

    public int e() {
        return t.commit();
    }
}
