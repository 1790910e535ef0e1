/*
 * Sends app messages to the Android log at warning level under one shared tag.
 */
package unnamed;

import android.util.Log;

public final class AppLogger {
    public static final String TAG = "FlymeFreeform";

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
