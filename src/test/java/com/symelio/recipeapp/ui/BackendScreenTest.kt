package com.symelio.recipeapp.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import com.symelio.recipeapp.ComponentActivityHost
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.bean.UserManager
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** A single screen on ComponentActivity, talking to the in-process backend stand-in. */
abstract class BackendScreenTest {
    @get:Rule(order = 0) val host = ComponentActivityHost()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Before fun startBackend() {
        TestBackend.start()
        UserManager.init(ApplicationProvider.getApplicationContext())
    }

    fun waitFor(text: String) = compose.waitFor(text)

    /** A view model on its own, with no content to wait on: runs the main looper, where its replies land, until the condition holds. */
    fun idleUntil(condition: () -> Boolean) = compose.waitUntil(15000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
}

/** The network runs on real threads: wait until the text is shown. */
fun ComposeTestRule.waitFor(text: String) =
    waitUntil(15000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/**
 * The text's line has room for it whole. A CJK glyph is one em wide on a device; Robolectric measures
 * it narrower, so the room given is checked against one em a character.
 */
fun ComposeTestRule.assertNotCut(text: String) {
    val layouts = mutableListOf<TextLayoutResult>()
    onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
    val input = layouts.single().layoutInput
    val em = with(input.density) { input.style.fontSize.toPx() }
    assertFalse("\"$text\" is cut", input.constraints.maxWidth < text.length * em)
}
