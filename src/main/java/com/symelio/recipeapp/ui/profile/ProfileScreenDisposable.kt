/*
 * Lets a Compose DisposableEffect detach a lifecycle observer from its owner when the effect is
 * disposed.
 */
package com.symelio.recipeapp.ui.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 简单的生命周期观察者容器，用于在宿主页面销毁时移除感知。
 */
class ProfileScreenDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    /**
     * Runs when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
