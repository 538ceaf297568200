/*
 * Receives connectivity broadcasts and writes a NetworkState into the manager's live data only
 * when connectivity changes, so observers are not notified repeatedly.
 */
package com.hh.hhlib.notwork

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import network.NetworkState
import network.NetworkUtils

class NetworkStateReceive : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        // With no earlier value, the first report is written with a second argument of false;
        // later changes use true, e.g. a drop after being connected writes NetworkState(false,
        // true).
        if (!NetworkUtils.isConnected(context)) {//无网络
            val lastState = NetworkStateManager.getInstance().networkStateLiveData.value//获取上次网络情况
            lastState?.run {
                //仅在状态改变时通知 防止重复发送通知
                if (isConnected()) {
                    NetworkStateManager.getInstance().networkStateLiveData.value = NetworkState(false,true)
                }
            } ?: NetworkStateManager.getInstance().networkStateLiveData.setValue(NetworkState(false,false))
        } else {//有网络

            val lastState = NetworkStateManager.getInstance().networkStateLiveData.value//获取上次网络情况
            // Nothing is written when the last state already reports a connection.
            lastState?.run {
                //仅在状态改变时通知 防止重复发送通知
                if (!isConnected()) {
                    NetworkStateManager.getInstance().networkStateLiveData.value = NetworkState(true,true)
                }
            } ?: NetworkStateManager.getInstance().networkStateLiveData.setValue(NetworkState(true,false))
        }
    }

}
