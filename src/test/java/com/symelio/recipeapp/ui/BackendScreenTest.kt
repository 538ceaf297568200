package com.symelio.recipeapp.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.symelio.recipeapp.ComponentActivityHost
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.bean.UserManager
import org.junit.Before
import org.junit.Rule

/** A single screen on ComponentActivity, talking to the in-process backend stand-in. */
abstract class BackendScreenTest {
    @get:Rule(order = 0) val host = ComponentActivityHost()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Before fun startBackend() {
        TestBackend.start()
        UserManager.init(ApplicationProvider.getApplicationContext())
    }

    fun waitFor(text: String) = compose.waitFor(text)
}

/** The network runs on real threads: wait until the text is shown. */
fun ComposeTestRule.waitFor(text: String) =
    waitUntil(15000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
