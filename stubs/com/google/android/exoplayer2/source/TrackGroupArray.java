// Stand-in for ExoPlayer's TrackGroupArray: only a type in the listener; never sent.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
