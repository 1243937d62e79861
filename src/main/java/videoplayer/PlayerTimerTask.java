package videoplayer;

import com.zalterex.screenmirroring.Activity.mVideoPlayerActivity;

import java.util.TimerTask;

/** Runs every minute on the Timer thread: while playback is paused, shows the StartApp ad on the UI thread. */
public class PlayerTimerTask extends TimerTask {
    private final mVideoPlayerActivity activity;

    public PlayerTimerTask(mVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.paused) {
            activity.runOnUiThread(() -> activity.startAppAd.showAd());
        }
    }
}
