// Stand-in for ExoPlayer's ExoPlaybackException: the error a t0_2 reports to its listeners.
package w3;

public class x_2 extends Exception {
    public x_2(String message, Throwable cause) {
        super(message, cause);
    }
}
