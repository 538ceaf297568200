/*
 * Keeps a global reference to the running Application and initializes UserManager with it when the
 * process starts.
 */
package com.symelio.recipeapp

import android.app.Application
import com.symelio.recipeapp.bean.UserManager

class CookbookApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // 初始化用户管理器
        UserManager.init(this)
    }

    companion object {
        lateinit var instance: CookbookApp
            private set
    }
}
