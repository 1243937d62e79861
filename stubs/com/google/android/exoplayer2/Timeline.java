// Stand-in for ExoPlayer's Timeline: only a type in the listener; never sent.
package com.google.android.exoplayer2;

public class Timeline {
}
