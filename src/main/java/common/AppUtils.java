/*
 * Static screen helpers that read a string-array resource and show a two-button confirmation whose
 * choice is reported through ConfirmCallback.
 */
package common;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.prisania.news.R;

public class AppUtils {

    /**
     * Throws Resources.NotFoundException when id names no string array.
     */
    public static String[] getStringArray(Context context, int id) {
        return context.getResources().getStringArray(id);
    }

    /** Asks the question with OK and Cancel; the callback hears which one was chosen. */
    public static void showConfirmDialog(Activity activity, String message, ConfirmCallback callback) {
        // Closing the dialog with back or an outside touch calls neither method; a null callback
        // fails only when a button is pressed.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(R.string.cancel, (dialog, which) -> callback.onCancel())
                .show();
    }

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
