// Stand-in for ExoPlayer's PlaybackParameters: speed and pitch for the MediaPlayer.
package com.google.android.exoplayer2;

public class PlaybackParameters {
    public final float speed;
    public final float pitch;
    /** Not supported by MediaPlayer: kept only. */
    public final boolean skipSilence;

    public PlaybackParameters(float speed, float pitch, boolean skipSilence) {
        this.speed = speed;
        this.pitch = pitch;
        this.skipSilence = skipSilence;
    }
}
