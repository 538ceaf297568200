/*
 * Shows LoginScreen with no session and records the two callbacks in fields, so tests read whether
 * login succeeded and which page was asked for. The login test requests a code, reads the code
 * TestBackend issued for that phone, and logs in. The other tests check the form's own validation
 * and the agreement link, and neither ends logged in.
 */
package com.symelio.recipeapp.ui.login

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.PrivacyTextHelper
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.bean.UserManager
import com.symelio.recipeapp.ui.BackendScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The login form on the backend stand-in: a code the stand-in issued logs in; the local checks show their messages. */
@RunWith(AndroidJUnit4::class)
class LoginScreenTest : BackendScreenTest() {
    private var loggedIn = false
    private var opened: Pair<String, String>? = null

    @Before fun showLogin() {
        // Each test starts without a session left over from an earlier one.
        TestBackend.logout()
        compose.setContent { LoginScreen(onLoginSuccess = { loggedIn = true }, onNavigateToWebView = { title, url -> opened = title to url }) }
    }

    /**
     * Finds a field by its label text.
     */
    private fun field(label: String) = compose.onNode(hasText(label))

    @Test fun logsInWithTheIssuedCode() {
        val phone = "13900139000"
        field("手机号").performTextInput(phone)
        compose.onNodeWithText("获取验证码").performClick()
        // The countdown shows once the app has the answer and the login button takes taps again.
        compose.waitUntil(15000) { compose.onAllNodesWithText("秒后重发", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // issuedCode is forced non-null, so it must run after the countdown shows that the code
        // was sent.
        field("验证码").performTextInput(TestBackend.issuedCode(phone)!!)
        compose.onNodeWithText("登录").performClick()
        compose.waitUntil(15000) { compose.waitForIdle(); loggedIn } // waitForIdle lets the screen see the new state
        // The phone stored in UserManager must be the one typed in.
        assertEquals(phone, UserManager.getPhone())
        assertTrue(UserManager.isLoggedIn())
    }

    @Test fun localChecksShowTheirMessages() {
        // Seven digits fail the local phone check. The message is asserted at once, with no wait
        // for a reply.
        field("手机号").performTextInput("1390013")
        compose.onNodeWithText("获取验证码").performClick()
        compose.onNodeWithText("请输入正确的手机号").assertExists()
        field("手机号").performTextReplacement("13900139000")
        // Two digits fall below the 4-6 range the message names.
        field("验证码").performTextInput("12")
        compose.onNodeWithText("登录").performClick()
        compose.onNodeWithText("请输入4-6位验证码").assertExists()
        assertFalse(loggedIn || UserManager.isLoggedIn())
    }

    @Test fun agreementLinkOpensTheWebPage() {
        compose.onNodeWithText("《用户协议》").performClick()
        // The title passed has no book-title marks. The url is PrivacyTextHelper's agreement URL.
        assertEquals("用户协议" to PrivacyTextHelper.AGREEMENT_URL, opened)
    }
}
