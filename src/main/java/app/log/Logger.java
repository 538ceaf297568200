/*
 * Writes a message to the Android log under the tag "appLog" only while enabled is true, at info
 * level when verbose is set and debug level otherwise.
 */
package app.log;

import android.util.Log;

public abstract class Logger {

    public static boolean enabled;
    public static boolean verbose;

    public static void log(String message) {
        if (enabled) {
            if (verbose) {
                Log.i("appLog", message);
            } else {
                Log.d("appLog", message);
            }
        }
    }
}
