// Stand-in for an ExoPlayer static switch: stores the flag, nothing reads it.
package m5;

public final class f_2 {
    public static boolean a;

    public static void g(boolean enabled) {
        a = enabled;
    }
}
