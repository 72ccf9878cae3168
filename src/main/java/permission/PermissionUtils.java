/*
 * Checks and requests the single CAMERA permission for an activity; hasPermission reads the
 * granted state without prompting, while requestPermission asks the system, which answers the
 * activity's onRequestPermissionsResult with the same requestCode.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The camera permission that the gallery's capture cell needs.
 */
public class PermissionUtils {

    public static boolean hasPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }
}
