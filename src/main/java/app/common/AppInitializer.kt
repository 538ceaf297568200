/*
 * Saves the app-wide application context, not the passed one, into AppContext.
 */
package app.common

import android.content.Context
import app.util.AppContext

/**
 * 应用初始化：填入全局 Context（AppContext）
 */
object AppInitializer {

    fun init(context: Context) {
        AppContext.context = context.applicationContext
    }
}
