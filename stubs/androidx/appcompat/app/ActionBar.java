// Stand-in for the support library's action bar: wraps the framework ActionBar.
package androidx.appcompat.app;

/**
 * Forwards to a framework bar; androidx's ActionBar is abstract.
 */
public class ActionBar {
    public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
    public static final int DISPLAY_HOME_AS_UP = android.app.ActionBar.DISPLAY_HOME_AS_UP;

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayOptions(int options, int mask) {
        bar.setDisplayOptions(options, mask);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
