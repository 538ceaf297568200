/*
 * Checks that NetworkMonitor passes each network callback straight to its listener, even for a
 * network the ConnectivityManager does not list.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The monitor's callback reports the network it is told of, before the system lists it. */
@RunWith(AndroidJUnit4::class)
class NetworkMonitorTest {
    @Test fun aNetworkNotYetListedCountsAsTheCallbackSays() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // With no networks listed, a true report can only come from the callback itself.
        shadowOf(manager).clearAllNetworks()
        val reports = mutableListOf<Boolean>()
        val monitor = NetworkMonitor(manager, object : ConnectivityChecker.ConnectivityListener {
            override fun onConnectivityChanged(isConnected: Boolean) { reports += isConnected }
        })
        // single() fails unless constructing the monitor registered exactly one callback.
        val callback = shadowOf(manager).networkCallbacks.single()
        callback.onAvailable(ShadowNetwork.newInstance(7))
        callback.onLost(ShadowNetwork.newInstance(7))
        assertEquals(listOf(true, false), reports)
        monitor.shutdown()
    }
}
