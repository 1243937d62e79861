// Stand-in for the support library's base activity: a plain Activity with its back, action bar and fragment helpers.
package f;

import android.app.ActionBar;
import android.app.Activity;

import r0.j_2;
import r0.k_2;

public class h_2 extends Activity {
    /** The default back action, for subclasses that override onBackPressed. */
    public final BackAction e = new BackAction();

    public final class BackAction {
        /** Runs Activity's own onBackPressed, not the subclass override. */
        @SuppressWarnings("deprecation")
        public void a() {
            h_2.super.onBackPressed();
        }
    }

    /** The action bar, or null when the window has none. */
    public t_2 p() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new t_2(bar);
    }

    @SuppressWarnings("deprecation")
    public j_2 k() {
        return new k_2(getFragmentManager());
    }
}
