// Stand-in for ExoPlayer's DefaultDataSourceFactory: nothing to configure, MediaPlayer reads the Uri itself.
package o5;

public class s_2 {
    public s_2(android.content.Context context, String userAgent) {
    }
}
