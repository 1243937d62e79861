// Stand-in for ExoPlayer's MediaSource: names the Uri a SimpleExoPlayer plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class MediaSource {
    public final Uri uri;

    protected MediaSource(Uri uri) {
        this.uri = uri;
    }

    /** Removes a listener: nothing listens to a source here (the MediaPlayer reports to the player). */
    public void removeEventListener(Object listener) {
    }
}
