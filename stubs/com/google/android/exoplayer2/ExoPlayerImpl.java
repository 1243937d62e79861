// Stand-in for ExoPlayer's ExoPlayerImpl: the state of a SimpleExoPlayer's one item and the listeners that hear it.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl {
    /** Owns the MediaPlayer. */
    public final ExoPlayerImplInternal internalPlayer = new ExoPlayerImplInternal();
    /** Main-looper handler for the player's posted work. */
    public final Handler eventHandler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    /** Playback state: 1 idle, 2 buffering (preparing), 3 ready, 4 ended. */
    public int playbackState = 1;
    /** Seek in ms waiting for the media to be prepared, -1 for none. */
    long seekMs = -1;

    boolean prepared() {
        return (playbackState == 3 || playbackState == 4) && !internalPlayer.released;
    }

    /** Duration in ms, 0 until prepared. */
    public long getDuration() {
        return prepared() ? internalPlayer.mediaPlayer.getDuration() : 0;
    }

    /** Returns state for a reset player, dropping the pending seek if resetPosition (resetState clears nothing more). */
    public int getResetPlaybackState(boolean resetPosition, boolean resetState, int state) {
        if (resetPosition) {
            seekMs = -1;
        }
        return state;
    }
}
