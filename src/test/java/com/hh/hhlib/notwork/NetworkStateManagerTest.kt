/*
 * Checks that NetworkStateManager, once its lifecycle owner is resumed, turns connectivity
 * broadcasts into NetworkState values on its LiveData. It reports the first state, and after that
 * only changes.
 */
package com.hh.hhlib.notwork

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.AppInitializer
import network.NetworkState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The manager registers its receiver while the owner is resumed; the receiver posts the first report, then changes only. */
@RunWith(AndroidJUnit4::class)
class NetworkStateManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun broadcast(connected: Boolean) {
        val wifi = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        // A null active network is how a disconnected device is simulated.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(if (connected) wifi else null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idling the main looper delivers the broadcast and any posted LiveData value before the
        // next step or assertion runs.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun firstReportThenOnlyChanges() {
        AppInitializer.init(context)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        val manager = NetworkStateManager.getInstance()
        val states = mutableListOf<NetworkState>()
        manager.networkStateLiveData.observe(owner) { states += it }
        // The LiveData observer is attached first. Moving the owner to RESUMED then activates it
        // and lets the manager register its receiver.
        owner.lifecycle.addObserver(manager)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED

        broadcast(connected = false)
        broadcast(connected = true)
        broadcast(connected = true)
        // Three broadcasts give two reports: false first with changed false, then true with
        // changed true. The repeated true is dropped.
        assertEquals(listOf(NetworkState(false, false), NetworkState(true, true)), states)
    }
}
