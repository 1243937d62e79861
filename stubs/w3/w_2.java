// Stand-in for ExoPlayer's DefaultRenderersFactory: nothing to configure, the MediaPlayer renders.
package w3;

public class w_2 {
    public w_2(android.content.Context context) {
    }
}
