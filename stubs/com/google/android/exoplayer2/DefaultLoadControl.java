// Stand-in for ExoPlayer's DefaultLoadControl: nothing to configure, the MediaPlayer buffers.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
