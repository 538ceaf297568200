/*
 * Process-wide singleton, created lazily under synchronization, that holds the last NetworkState
 * in an EventLiveData and listens for connectivity broadcasts while an observed lifecycle is
 * resumed. Once added as a lifecycle observer, it registers one lazily created receiver in
 * onResume and unregisters that same receiver in onPause, so the two calls must alternate.
 */
package com.hh.hhlib.notwork

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hh.hhlib.event.EventLiveData
import network.NetworkState
import app.util.AppContext

class NetworkStateManager private constructor() : DefaultLifecycleObserver {

    val networkStateLiveData = EventLiveData<NetworkState>()

    private val receiver: NetworkStateReceive by lazy {
        createReceiver()
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        fun getInstance() = instanceLazy.value

        private fun createInstance() = NetworkStateManager()

        private fun createReceiver() = NetworkStateReceive()
    }

    override fun onPause(owner: LifecycleOwner) {
        AppContext.getContext().unregisterReceiver(receiver)
    }

    override fun onResume(owner: LifecycleOwner) {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        AppContext.getContext().registerReceiver(receiver,filter)
    }

}
