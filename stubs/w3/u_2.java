// Stand-in for ExoPlayer's DefaultLoadControl: nothing to configure, the MediaPlayer buffers.
package w3;

public class u_2 {
}
