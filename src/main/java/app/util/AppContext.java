/*
 * Holds a process-wide Context that must be assigned before use, because getContext throws
 * NullPointerException while it is still null.
 */
package app.util;

import android.content.Context;

public abstract class AppContext {
    public static Context context;

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("should be initialized in application");
        }
        return context;
    }
}
