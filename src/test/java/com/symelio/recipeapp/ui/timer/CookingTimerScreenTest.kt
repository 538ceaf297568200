/*
 * Drives CookingTimerScreen: each test starts with the add dialog open, fills in name and minutes,
 * and then runs the timer. Time moves only when millis advances Robolectric's main looper clock
 * and Compose settles. That lets a countdown be checked to the second.
 */
package com.symelio.recipeapp.ui.timer

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.ComponentActivityHost
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** The cooking timer through its screen; the countdown ticks on the main looper's clock. */
@RunWith(AndroidJUnit4::class)
class CookingTimerScreenTest {
    /**
     * JUnit runs the rule with the lower order outside, so host wraps the compose rule.
     */
    @get:Rule(order = 0) val host = ComponentActivityHost()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Before fun openDialog() {
        compose.setContent { CookingTimerScreen(onNavigateBack = {}) }
        compose.onNodeWithContentDescription("添加").performClick()
    }

    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]
    private fun tap(text: String) = compose.onNodeWithText(text).performClick()
    /**
     * Runs every main-looper task due within the next n ms of fake time, then waits for
     * recomposition.
     */
    private fun millis(n: Long) {
        ShadowLooper.idleMainLooper(n, TimeUnit.MILLISECONDS)
        compose.waitForIdle()
    }

    @Test fun addStartPauseResetRemove() {
        field(0).performTextInput("炖牛肉")
        field(1).performTextInput("5")
        tap("添加")
        // Five minutes is shown as mm:ss.
        compose.onNodeWithText("05:00").assertExists()

        tap("开始") // the first tick comes a second after the start, which lands a few ms after the tap
        millis(3500)
        // Three ticks, at about 1, 2 and 3 s, take 300 s down to 297 s, which is 04:57.
        compose.onNodeWithText("04:57").assertExists()

        tap("暂停")
        // While paused, three seconds pass with no tick, and the button reads 开始 again.
        millis(3000)
        compose.onNodeWithText("04:57").assertExists()
        compose.onNodeWithText("开始").assertExists()

        tap("重置")
        compose.onNodeWithText("05:00").assertExists()

        compose.onNodeWithContentDescription("删除").performClick()
        compose.onNodeWithText("炖牛肉").assertDoesNotExist()
        compose.onNodeWithText("还没有计时器，点击右上角添加").assertExists()
    }

    @Test fun addRefusesEmptyNameOrMinutes() {
        field(0).performTextInput("炖牛肉")
        compose.onNodeWithText("添加").assertIsNotEnabled()
        // Replacing with empty text clears the name, so only the minutes are filled.
        field(0).performTextReplacement("")
        field(1).performTextInput("5")
        compose.onNodeWithText("添加").assertIsNotEnabled()
        field(0).performTextInput("炖牛肉")
        // Only with both fields filled is 添加 enabled.
        compose.onNodeWithText("添加").assertIsEnabled()
    }
}
