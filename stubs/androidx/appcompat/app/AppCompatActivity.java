// Stand-in for the support library's base activity: a plain Activity with its back, action bar and fragment helpers.
package androidx.appcompat.app;

import android.app.Activity;

import r0.j_2;
import r0.k_2;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();

    /** The default back action, for subclasses that override onBackPressed. */
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    public final class OnBackPressedDispatcher {
        /** Runs Activity's own onBackPressed, not the subclass override. */
        @SuppressWarnings("deprecation")
        public void onBackPressed() {
            AppCompatActivity.super.onBackPressed();
        }
    }

    /** The action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    @SuppressWarnings("deprecation")
    public j_2 getSupportFragmentManager() {
        return new k_2(getFragmentManager());
    }
}
