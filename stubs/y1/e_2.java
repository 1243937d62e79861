// Stand-in for ExoPlayer's ExoPlayerFactory: builds the MediaPlayer-backed player.
package y1;

import android.content.Context;

public final class e_2 {
    /** The factories and settings are not needed by the MediaPlayer-backed player. */
    public static w3.t0_2 r(Context context, w3.w_2 renderers, l5.d_2 trackSelector, w3.u_2 loadControl) {
        return new w3.t0_2(context);
    }
}
