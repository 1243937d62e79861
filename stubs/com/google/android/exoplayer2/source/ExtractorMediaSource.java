// Stand-in for ExoPlayer's ExtractorMediaSource: one media file or stream by Uri; the rest is not needed by MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource extends MediaSource {
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, b4.e_2 drmSessionManager,
            DefaultExtractorsFactory extractorsFactory, Object tag, int checkIntervalBytes, Handler handler,
            Object listener) {
        super(uri);
    }
}
