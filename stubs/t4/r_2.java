// Stand-in for ExoPlayer's ExtractorMediaSource: one media file or stream by Uri; the rest is not needed by MediaPlayer.
package t4;

import android.net.Uri;
import android.os.Handler;

public class r_2 extends u_2 {
    public r_2(Uri uri, o5.s_2 dataSourceFactory, b4.e_2 drmSessionManager, o5.v_2 extractorsFactory,
            Object tag, int checkIntervalBytes, Handler handler, Object listener) {
        super(uri);
    }
}
