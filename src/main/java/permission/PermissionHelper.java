package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/** Checks the storage permissions that the picture, video and share features need. */
public class PermissionHelper {
    public static final int REQUEST_CODE = 100;

    /** True when both storage permissions are granted; otherwise asks for them and returns false. */
    public static boolean checkPermission(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, REQUEST_CODE);
                return false;
            }
        }
        return true;
    }
}
