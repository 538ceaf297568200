/*
 * Builds SplashActivity with Robolectric as the launcher would, and follows what it does through
 * shadows: the latest dialog, the next started activity and isFinishing. tap clicks a view in the
 * consent dialog and idles the main looper so the click's effects are done before the asserts.
 * Consent lands in UserManager.privacyAgreed. The first test launches twice and expects the second
 * launch to skip the dialog.
 */
package com.symelio.recipeapp.ui.login

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.MainActivity
import com.symelio.recipeapp.R
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.bean.UserManager
import com.symelio.recipeapp.ui.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start: consent dialog on the first run, hand-over to MainActivity's home tab, refusal, the agreement link.
 * README's start command runs the first test.
 */
@RunWith(AndroidJUnit4::class)
class SplashActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Every test starts the backend, because the first test goes on into MainActivity, whose home
     * tab loads recipes.
     */
    @Before fun startBackend() = TestBackend.start()

    /** Started as the launcher starts it. */
    private fun launch() = Robolectric.buildActivity(
        SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    private fun tap(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertHandedOverToMain(splash: SplashActivity): Intent {
        // Takes the recorded intent off the shadow's queue, so each call returns the next started
        // activity.
        val main = shadowOf(splash).nextStartedActivity
        assertEquals("com.symelio.recipeapp.MainActivity", main.component?.className)
        assertTrue(splash.isFinishing)
        return main
    }

    @Test fun firstRunAsksConsentAgreeHandsOverAndSecondRunGoesStraightOn() {
        val first = launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No activity is started while the dialog waits for an answer.
        assertNull(shadowOf(first).nextStartedActivity)
        tap(R.id.tv_privacy_agree)
        assertTrue(UserManager.privacyAgreed)
        // MainActivity opens on the home tab, whose recipes come from the backend stand-in.
        Robolectric.buildActivity(MainActivity::class.java, assertHandedOverToMain(first)).setup()
        compose.waitFor("番茄炒蛋")

        val second = launch()
        // The count of shown dialogs stays at one from the first launch, so the second launch
        // shows none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertHandedOverToMain(second)
    }

    @Test fun launcherStartOnTopOfTheRunningTaskJustFinishes() {
        // The controller is created but not yet set up, so the shadow can mark the activity as not
        // the task root before onCreate runs.
        val controller = Robolectric.buildActivity(
            SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        )
        shadowOf(controller.get()).setIsTaskRoot(false)
        val splash = controller.setup().get()
        assertTrue(splash.isFinishing)
        // Finishing this way shows no consent dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test fun refusingFinishesWithoutMainScreen() {
        val splash = launch()
        tap(R.id.tv_privacy_refuse)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(UserManager.privacyAgreed)
    }

    @Test fun agreementLinkOpensWebPage() {
        val splash = launch()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_privacy_content)!!
        val text = content.text as Spanned
        // Picks the one ClickableSpan whose covered text is exactly 用户协议, so any other link in the
        // content is skipped.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "用户协议" }
        link.onClick(content)
        // The link opens the web page activity from the splash, with the title and url passed as
        // extras.
        val page = shadowOf(splash).nextStartedActivity
        assertEquals("com.symelio.recipeapp.ui.webview.ProtocolWebViewActivity", page.component?.className)
        assertEquals("用户协议", page.getStringExtra("extra_title"))
        assertEquals("https://app.example/agreement/YOUR_APP_ID/user", page.getStringExtra("extra_url"))
    }
}
