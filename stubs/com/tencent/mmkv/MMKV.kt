/*
 * Stand-in for the MMKV library, a key-value store that ships only Android native code and so
 * cannot load on a JVM. It has just the members UserManager calls and keeps the values in Android
 * SharedPreferences, so they survive a restart.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun encode(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun encode(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun removeValueForKey(key: String) = prefs.edit().remove(key).apply()

    companion object {
        private lateinit var appContext: Context

        fun initialize(context: Context) {
            appContext = context.applicationContext
        }

        fun defaultMMKV(): MMKV = MMKV(appContext.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE))
    }
}
