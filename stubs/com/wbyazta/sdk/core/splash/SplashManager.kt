/*
 * Stand-in for the splash manager of a private ad SDK, which cannot be had. It has just the members
 * SplashActivity calls. It shows no ad and fetches nothing: it asks for the privacy consent until
 * it was given (the flag the app keeps in UserManager.privacyAgreed), then runs loading, ad (none)
 * and complete, opens the app's main screen and finishes the splash. A refusal finishes the splash.
 */
package com.wbyazta.sdk.core.splash

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.symelio.recipeapp.bean.UserManager

object SplashManager {

    /** The app's main screen, named by class so that the SDK needs no compile-time link to it. */
    private const val MAIN_ACTIVITY = "com.symelio.recipeapp.MainActivity"

    /** True when the launcher starts the splash again on top of the app's running task. */
    fun shouldFinish(activity: Activity, intent: Intent?): Boolean =
        !activity.isTaskRoot && intent?.action == Intent.ACTION_MAIN &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER)

    fun create(
        activity: Activity,
        showPrivacy: () -> Unit,
        showLoading: () -> Unit,
        loadAd: () -> Unit,
        complete: () -> Unit,
    ): Controller = Controller(activity, showPrivacy, showLoading, loadAd, complete)

    class Controller internal constructor(
        private val activity: Activity,
        private val showPrivacy: () -> Unit,
        private val showLoading: () -> Unit,
        private val loadAd: () -> Unit,
        private val complete: () -> Unit,
    ) {
        private val handler = Handler(Looper.getMainLooper())
        private var started = false

        /** Each resume asks for the consent until it was given; then the splash runs once. */
        fun onResume() {
            if (UserManager.privacyAgreed) start() else showPrivacy()
        }

        fun onPrivacyAgreed() = start()

        fun onPrivacyRefused() = activity.finish()

        /** No ad is shown: the splash completes and hands over to the main screen. */
        fun showAd(container: ViewGroup) {
            handler.post {
                complete()
                activity.startActivity(Intent().setClassName(activity, MAIN_ACTIVITY))
                activity.finish()
            }
        }

        fun onUserLeaveHint() {}

        fun onPause() {}

        fun onNewIntent(intent: Intent) {}

        fun destroy() = handler.removeCallbacksAndMessages(null)

        private fun start() {
            if (started) return
            started = true
            showLoading()
            loadAd()
        }
    }
}
