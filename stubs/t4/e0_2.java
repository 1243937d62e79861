// Stand-in for ExoPlayer's TrackGroupArray: only a type in the listener; never sent.
package t4;

public class e0_2 {
}
