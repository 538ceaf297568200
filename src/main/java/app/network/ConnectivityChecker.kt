/*
 * Contract for checking internet reachability and receiving connectivity-change notifications.
 */
package app.network

interface ConnectivityChecker {
    fun isOnline(): Boolean
    fun shutdown()
    
    interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }
}
