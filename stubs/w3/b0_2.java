// Stand-in for ExoPlayer's ExoPlayerLibraryInfo: the registered modules, for the release log line.
package w3;

import java.util.HashSet;

public class b0_2 {
    public static final HashSet<String> a = new HashSet<>();
    /** The module names, comma separated. */
    public static String b = "goog.exo.core";

    static {
        a.add("goog.exo.core");
    }
}
