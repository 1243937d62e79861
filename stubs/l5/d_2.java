// Stand-in for ExoPlayer's DefaultTrackSelector: nothing to select, MediaPlayer picks the tracks.
package l5;

public class d_2 {
}
