// Stand-in for ExoPlayer's ExoPlayerImplInternal: owns the android.media.MediaPlayer; message 7 releases it.
package w3;

import android.media.MediaPlayer;

public class a0_2 {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /** Set once the MediaPlayer is released; threads waiting on this object are woken then. */
    public boolean w;
    public final Messages g = new Messages();

    /** Messages to the owner, handled on the calling thread; only 7 (release) does anything. */
    public class Messages {
        public void c(int what) {
            if (what == 7) {
                synchronized (a0_2.this) {
                    mediaPlayer.release();
                    w = true;
                    a0_2.this.notifyAll();
                }
            }
        }
    }
}
