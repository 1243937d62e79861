// Stand-in for ExoPlayer's ExoPlayerImplInternal: owns the android.media.MediaPlayer; message 7 releases it.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;

public class ExoPlayerImplInternal {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /** Set once the MediaPlayer is released; threads waiting on this object are woken then. */
    public boolean released;
    public final Messages handler = new Messages();

    /** Messages to the owner, handled on the calling thread; only 7 (release) does anything. */
    public class Messages {
        public void sendEmptyMessage(int what) {
            if (what == 7) {
                synchronized (ExoPlayerImplInternal.this) {
                    mediaPlayer.release();
                    released = true;
                    ExoPlayerImplInternal.this.notifyAll();
                }
            }
        }
    }
}
