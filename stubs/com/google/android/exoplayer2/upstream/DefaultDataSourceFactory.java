// Stand-in for ExoPlayer's DefaultDataSourceFactory: nothing to configure, MediaPlayer reads the Uri itself.
package com.google.android.exoplayer2.upstream;

public class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(android.content.Context context, String userAgent) {
    }
}
