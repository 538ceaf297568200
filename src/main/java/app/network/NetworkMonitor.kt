/*
 * Tracks whether any network offers internet capability and reports each change to a listener as a
 * single connected flag. Construction registers a callback for internet-capable networks. Each
 * onAvailable or onLost event goes through notifyNetworkChanged into updateNetworkState, which
 * recomputes the flag and hands it to the listener. Callers must invoke shutdown to unregister the
 * callback once monitoring is no longer needed.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityChecker.ConnectivityListener
) : ConnectivityChecker {
    
    private val networkCallback = NetworkCallbackImpl()
    
    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registration happens during construction, so the listener can start receiving events as
        // soon as the object exists.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }
    
    override fun isOnline(): Boolean {
        return connectivityManager.allNetworks.any { network ->
            hasInternetCapability(network)
        }
    }
    
    fun hasInternetCapability(network: Network): Boolean {
        // A null capabilities lookup, for example on a network already gone, counts as no
        // internet.
        return connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
    
    // 回调中的网络尚未反映到系统状态，因此直接使用回调给出的可用性
    fun updateNetworkState(network: Network?, isAvailable: Boolean) {
        val allNetworks = connectivityManager.allNetworks
        // The event's network is excluded from the scan, so a lost network still listed by the
        // system cannot keep the result true. If the only network is lost, the first term is false
        // and no other network remains, giving false.
        val isConnected = (network != null && isAvailable) || allNetworks.any {
            it != network && hasInternetCapability(it)
        }
        listener.onConnectivityChanged(isConnected)
    }
    
    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
    
    private inner class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notifyNetworkChanged(network, true)
        }
        
        override fun onLost(network: Network) {
            notifyNetworkChanged(network, false)
        }
    }
    
    private fun notifyNetworkChanged(network: Network?, isAvailable: Boolean) {
        updateNetworkState(network, isAvailable)
    }
}
