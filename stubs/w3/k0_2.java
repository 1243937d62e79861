// Stand-in for ExoPlayer's PlaybackParameters: speed and pitch for the MediaPlayer.
package w3;

public class k0_2 {
    public final float speed;
    public final float pitch;
    /** Not supported by MediaPlayer: kept only. */
    public final boolean skipSilence;

    public k0_2(float speed, float pitch, boolean skipSilence) {
        this.speed = speed;
        this.pitch = pitch;
        this.skipSilence = skipSilence;
    }
}
