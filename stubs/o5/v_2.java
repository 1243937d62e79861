// Stand-in for ExoPlayer's DefaultExtractorsFactory: nothing to configure, MediaPlayer parses the media.
package o5;

public class v_2 {
}
