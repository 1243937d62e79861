/*
 * Forwards a tap on the faster button to the player. It passes the speedValue read at tap time,
 * and the activity works out the raised speed from it.
 */
package videoplayer;

import android.view.View;

import com.zalterex.screenmirroring.Activity.mVideoPlayerActivity;

/** The speed dialog's "faster" button. */
public class SpeedUpListener implements View.OnClickListener {
    private final mVideoPlayerActivity activity;

    public SpeedUpListener(mVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.increaseSpeed(activity.speedValue);
    }
}
