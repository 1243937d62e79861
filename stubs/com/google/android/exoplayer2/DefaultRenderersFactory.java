// Stand-in for ExoPlayer's DefaultRenderersFactory: nothing to configure, the MediaPlayer renders.
package com.google.android.exoplayer2;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(android.content.Context context) {
    }
}
