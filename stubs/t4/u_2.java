// Stand-in for ExoPlayer's MediaSource: names the Uri a t0_2 plays.
package t4;

import android.net.Uri;

public abstract class u_2 {
    public final Uri a;

    protected u_2(Uri uri) {
        a = uri;
    }

    /** Removes a listener: nothing listens to a source here (the MediaPlayer reports to the player). */
    public void f(Object listener) {
    }
}
