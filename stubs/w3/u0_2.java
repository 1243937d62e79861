// Stand-in for ExoPlayer's Timeline: only a type in the listener; never sent.
package w3;

public class u0_2 {
}
