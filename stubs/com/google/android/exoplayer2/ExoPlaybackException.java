// Stand-in for ExoPlayer's ExoPlaybackException: the error a SimpleExoPlayer reports to its listeners.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
