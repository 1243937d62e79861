// Stand-in for ExoPlayer's DRM session manager: no DRM.
package b4;

public class e_2 {
}
