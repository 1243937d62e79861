package videoplayer;

import android.content.DialogInterface;

import com.zalterex.screenmirroring.Activity.mVideoPlayerActivity;

/** "GO TO SETTINGS" in the permissions dialog: asks again for the overlay permission. */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    private final mVideoPlayerActivity activity;

    public OpenSettingsListener(mVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestOverlayPermission(dialog);
    }
}
