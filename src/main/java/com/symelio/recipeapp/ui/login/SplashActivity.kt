/*
 * Startup screen that hands its flow to a SplashManager controller, giving it four callbacks: show
 * the privacy dialog, show loading progress, load the splash ad, and finish the progress bar. The
 * activity only renders UI for those steps, and it forwards privacy choices and lifecycle events
 * to the controller. The controller is created at the end of onCreate, but onCreate can return
 * earlier. Every forwarder therefore checks isInitialized before touching it. The dialog and
 * progress animator are kept in fields so they can be replaced, cancelled and dismissed on
 * destroy.
 */
package com.symelio.recipeapp.ui.login

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.wbyazta.sdk.core.splash.SplashManager
import app.common.AppInitializer
import app.common.PrivacyManager
import app.common.PrivacyTextHelper
import com.symelio.recipeapp.R

/**
 * 启动页
 */
class SplashActivity : AppCompatActivity() {

    private var privacyDialog: AlertDialog? = null
    private lateinit var splash: SplashManager.Controller
    private var progressAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Decided before initialization or layout. When true, the activity finishes with no
        // transition animation and splash stays uninitialized.
        if (SplashManager.shouldFinish(this, intent)) {
            super.onCreate(savedInstanceState)
            finish()
            overridePendingTransition(0, 0)
            return
        }
        super.onCreate(savedInstanceState)
        PrivacyManager.init(this)
        AppInitializer.init(this)
        setContentView(R.layout.activity_splash)

        // The four lambdas are positional, so their order binds each UI step to a controller
        // event; swapping two would run the wrong step.
        splash = SplashManager.create(
            this,
            { showPrivacyDialog() },
            { showLoadingAndStartProgress() },
            { loadSplashAd() },
            { completeSplashProgress() },
        )
    }

    private fun showLoadingAndStartProgress() {
        findViewById<View>(R.id.splash_loading_group)?.visibility = View.VISIBLE
        val progressBar = findViewById<ProgressBar>(R.id.splash_progress) ?: return
        // Cancelling the previous animator keeps two animators from writing progress at once if
        // this callback repeats. Progress then rises linearly from 0 to 95 over 4.5 s, about 21
        // per second, leaving the last 5 for completeSplashProgress.
        progressAnimator?.cancel()
        progressBar.progress = 0
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 95).apply {
            duration = 4500
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun loadSplashAd() {
        // The splash content is hidden before the container is handed to the controller, so the ad
        // view gets the screen.
        findViewById<View>(R.id.splash_content)?.visibility = View.GONE
        val container: ViewGroup = findViewById<ViewGroup>(R.id.splash_ad_container)!!
        splash.showAd(container)
    }

    private fun completeSplashProgress() {
        val progressBar = findViewById<ProgressBar>(R.id.splash_progress) ?: return
        progressAnimator?.cancel()
        // This animation starts from the current value. For example, if the linear run was cut at
        // 60, this goes 60 to 100 in 200 ms.
        ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, 100).apply {
            duration = 200
            start()
        }
    }

    private fun showPrivacyDialog() {
        // This guard stops a repeated callback from stacking a second dialog over one already
        // showing.
        if (privacyDialog?.isShowing == true) return
        val dialogView = layoutInflater.inflate(R.layout.dialog_privacy_juhe, null)
        val privacyContent = dialogView.findViewById<TextView>(R.id.tv_privacy_content)!!
        PrivacyTextHelper.setPrivacyText(
            privacyContent,
            this,
            R.string.privacy_dialog_content_splash,
            getString(R.string.privacy_link_agreement),
            getString(R.string.privacy_link_privacy),
        )
        dialogView.findViewById<View>(R.id.tv_privacy_refuse)!!.setOnClickListener { onPrivacyRefuseClick(it) }
        dialogView.findViewById<View>(R.id.tv_privacy_agree)!!.setOnClickListener { onPrivacyAgreeClick(it) }
        // The dialog is not cancelable, so back presses and outside taps cannot close it; only the
        // agree or refuse buttons dismiss it.
        privacyDialog = AlertDialog.Builder(this, R.style.PrivacyDialogTheme)
            .setView(dialogView)
            .setCancelable(false)
            .create()
            .also { dialog ->
                dialog.show()
                // Transparent window and decor backgrounds let the inflated layout draw its own
                // shape. Bottom gravity and match-parent width make it a full-width sheet at the
                // screen's bottom edge.
                dialog.window?.let { window ->
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.setGravity(Gravity.BOTTOM)
                    window.decorView.setBackgroundColor(Color.TRANSPARENT)
                    val lp = window.attributes
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    window.attributes = lp
                }
            }
    }

    private fun onPrivacyAgreeClick(view: View?) {
        // Agreement is recorded in PrivacyManager before the controller is told, so whatever the
        // controller starts next can read the agreed flag.
        PrivacyManager.setAgreed(true)
        privacyDialog?.dismiss()
        splash.onPrivacyAgreed()
    }

    private fun onPrivacyRefuseClick(view: View?) {
        // Refusal records nothing in PrivacyManager; what follows is left entirely to the
        // controller.
        privacyDialog?.dismiss()
        splash.onPrivacyRefused()
    }

    override fun onUserLeaveHint() {
        if (::splash.isInitialized) splash.onUserLeaveHint()
        super.onUserLeaveHint()
    }

    override fun onResume() {
        super.onResume()
        if (::splash.isInitialized) splash.onResume()
    }

    override fun onPause() {
        if (::splash.isInitialized) splash.onPause()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this new intent, not the one that first
        // started the activity.
        setIntent(intent)
        if (::splash.isInitialized) splash.onNewIntent(intent)
    }

    override fun onDestroy() {
        // Cancels the running progress animation and dismisses and drops the dialog so its window
        // is not held. The controller is destroyed only if it was created.
        progressAnimator?.cancel()
        privacyDialog?.dismiss()
        privacyDialog = null
        if (::splash.isInitialized) splash.destroy()
        super.onDestroy()
    }
}
