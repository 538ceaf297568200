/*
 * Application that also owns one app-wide ViewModelStore, created in onCreate; reading
 * viewModelStore before onCreate fails because its backing field is lateinit.
 */
package com.hh.hhlib.base

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class BaseApp : Application(),ViewModelStoreOwner{


    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    private lateinit var mAppViewModelStore: ViewModelStore

    override fun onCreate() {
        super.onCreate()

        mAppViewModelStore = ViewModelStore()
    }


}
