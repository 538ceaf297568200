/*
 * Runs MainActivity against the test backend and walks its navigation: switching bottom tabs, the
 * login guard on guest-only entries, opening recipe details from home, search and category lists,
 * the profile's calculator cards and the settings pages. Screens are found and tapped by their
 * visible text. Content that loads is waited for before the next tap, and back presses go through
 * the activity's dispatcher.
 */
package com.symelio.recipeapp

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.ui.waitFor
import com.symelio.recipeapp.ui.webview.ProtocolWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The navigation graph in MainActivity: the bottom tabs, the login guard and the hand-overs between screens. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    // The home tab loads as MainActivity starts, so the backend stand-in runs before the activity.
    @get:Rule(order = 0) val backend = object : ExternalResource() { override fun before() = TestBackend.start() }
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * onNodeWithText fails if the text matches no node or several nodes.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).performClick()
    /**
     * Back goes through the dispatcher on the UI thread, the same path the system back key takes.
     */
    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    @Test fun bottomTabsSwitchScreens() {
        compose.waitFor("番茄炒蛋")
        tap("分类")
        compose.waitFor("川菜")
        tap("我的")
        compose.waitFor("实用工具")
        tap("首页")
        compose.waitFor("番茄炒蛋")
    }

    @Test fun guestIsSentToLoginFromFridgeTabAndFavouritesThenGoesOnOnceLoggedIn() {
        // The bottom tab exists from the first frame, so no wait precedes this tap.
        tap("食材")
        compose.waitFor("欢迎登录")
        back()
        tap("我的")
        tap("收藏菜谱")
        compose.waitFor("欢迎登录")
        // The session is set through TestBackend outside the UI, so the entries that were guarded
        // pass on the next try.
        TestBackend.login("13800000801")
        back()
        tap("收藏菜谱")
        compose.waitFor("我的收藏")
        back()
        tap("食材")
        compose.waitFor("食材总计")
    }

    @Test fun homeRecipeOpensDetailAndBackReturns() {
        compose.waitFor("番茄炒蛋")
        tap("番茄炒蛋")
        compose.waitFor("菜谱详情")
        tap("←")
        // Waits up to 15000 ms for every node with the detail title to leave before checking that
        // home is back.
        compose.waitUntil(15000) { compose.onAllNodesWithText("菜谱详情").fetchSemanticsNodes().isEmpty() }
        compose.waitFor("番茄炒蛋")
    }

    @Test fun searchResultsAreStillThereAfterADetailAndBack() {
        compose.waitFor("番茄炒蛋")
        tap("搜索食谱、食材...")
        compose.onNode(hasSetTextAction()).performTextInput("豆腐")
        tap("搜索")
        compose.waitFor("为 \"豆腐\" 找到 2 个结果")
        tap("麻婆豆腐")
        compose.waitFor("菜谱详情")
        back()
        // The same count line after returning shows that the search results and query survived the
        // trip to the detail screen.
        compose.waitFor("为 \"豆腐\" 找到 2 个结果")
    }

    @Test fun categoryOpensItsRecipesThenDetail() {
        tap("分类")
        compose.waitFor("川菜")
        tap("川菜")
        compose.waitFor("麻婆豆腐")
        // The category name must still show on its recipe list, not only on the category grid.
        compose.onNodeWithText("川菜").assertExists()
        tap("麻婆豆腐")
        compose.waitFor("菜谱详情")
    }

    @Test fun profileToolCardsOpenEachCalculator() {
        tap("我的")
        listOf("烘焙时间", "腌制调味", "解冻时间", "米饭配比").forEach { card ->
            compose.onNodeWithText(card).performScrollTo().performClick()
            // Each calculator's title is its card text followed by "计算".
            compose.waitFor("${card}计算")
            back()
        }
    }

    @Test fun settingsEntriesOpenTheWebPage() {
        TestBackend.login("13800000802")
        tap("我的")
        tap("\u2699")
        listOf("用户协议" to "user", "隐私政策" to "privacy").forEach { (entry, page) ->
            tap(entry)
            // nextStartedActivity returns and removes the oldest started intent, so each iteration
            // checks the one its own tap started.
            val started = shadowOf(compose.activity).nextStartedActivity
            assertEquals(ProtocolWebViewActivity::class.java.name, started.component?.className)
            // The expected URL differs between the two entries only in its last segment, which is
            // user or privacy.
            assertEquals("https://app.example/agreement/YOUR_APP_ID/$page", started.getStringExtra(ProtocolWebViewActivity.EXTRA_URL))
        }
    }
}
