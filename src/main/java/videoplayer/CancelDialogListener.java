package videoplayer;

import android.content.DialogInterface;

import com.zalterex.screenmirroring.Activity.mVideoPlayerActivity;

/** "Cancel" in the permissions dialog: just closes it (the activity is not needed). */
public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(mVideoPlayerActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
