/*
 * Reads the device's ANDROID_ID string from secure settings through the given context's content
 * resolver.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;

public abstract class DeviceIds {

    public static String getAndroidId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
