// Stand-in for ExoPlayer's TrackSelectionArray: only a type in the listener; never sent.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
