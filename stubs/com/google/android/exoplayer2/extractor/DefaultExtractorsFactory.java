// Stand-in for ExoPlayer's DefaultExtractorsFactory: nothing to configure, MediaPlayer parses the media.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
