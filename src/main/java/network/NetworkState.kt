package network

/**
 * One network report from NetworkStateReceive: whether the device is connected, and whether the
 * report follows an earlier one (false for the first).
 */
data class NetworkState(private val connected: Boolean, private val changed: Boolean) {
    fun isConnected() = connected
}
