/*
 * Reports whether the active network is connected, using the deprecated NetworkInfo API; having no
 * active network counts as not connected.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True when ConnectivityManager's active network is connected. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
