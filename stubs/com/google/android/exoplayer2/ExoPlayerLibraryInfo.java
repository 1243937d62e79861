// Stand-in for ExoPlayer's ExoPlayerLibraryInfo: the registered modules, for the release log line.
package com.google.android.exoplayer2;

import java.util.HashSet;

public class ExoPlayerLibraryInfo {
    public static final HashSet<String> registeredModules = new HashSet<>();
    /** The module names, comma separated. */
    public static String registeredModulesString = "goog.exo.core";

    static {
        registeredModules.add("goog.exo.core");
    }
}
