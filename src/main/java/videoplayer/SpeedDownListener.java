/*
 * Forwards a tap on the slower button to the player. It passes the speedValue read at tap time,
 * and the activity works out the lowered speed from it.
 */
package videoplayer;

import android.view.View;

import com.zalterex.screenmirroring.Activity.mVideoPlayerActivity;

/** The speed dialog's "slower" button. */
public class SpeedDownListener implements View.OnClickListener {
    private final mVideoPlayerActivity activity;

    public SpeedDownListener(mVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.decreaseSpeed(activity.speedValue);
    }
}
