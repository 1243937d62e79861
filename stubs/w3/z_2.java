// Stand-in for ExoPlayer's ExoPlayerImpl: the state of a t0_2's one item and the listeners that hear it.
package w3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class z_2 {
    /** Owns the MediaPlayer. */
    public final a0_2 f = new a0_2();
    /** Main-looper handler for the player's posted work. */
    public final Handler e = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList<p_2.a_2> h = new CopyOnWriteArrayList<>();
    /** Playback state: 1 idle, 2 buffering (preparing), 3 ready, 4 ended. */
    public int u = 1;
    /** Seek in ms waiting for the media to be prepared, -1 for none. */
    long seekMs = -1;

    boolean prepared() {
        return (u == 3 || u == 4) && !f.w;
    }

    /** Duration in ms, 0 until prepared. */
    public long k0() {
        return prepared() ? f.mediaPlayer.getDuration() : 0;
    }

    /** Returns state for a reset player, dropping the pending seek if resetPosition (resetState clears nothing more). */
    public int g(boolean resetPosition, boolean resetState, int state) {
        if (resetPosition) {
            seekMs = -1;
        }
        return state;
    }
}
