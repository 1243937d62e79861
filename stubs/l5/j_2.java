// Stand-in for ExoPlayer's TrackSelectionArray: only a type in the listener; never sent.
package l5;

public class j_2 {
}
