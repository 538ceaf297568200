/*
 * Exercises keyword search on SearchScreen and on SearchViewModel. The screen tests type into the
 * panel's single text field, tap 搜索, and then wait for the result text. From there they check
 * three things: the result count, that a tapped result hands its recipe id to onNavigateToRecipe,
 * and that 返回 brings back the keyword panel with its history. One test skips the UI and steps the
 * main looper by hand. It checks that a reply for a replaced keyword never becomes the finished
 * state.
 */
package com.symelio.recipeapp.ui.search

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.ui.BackendScreenTest
import com.symelio.recipeapp.ui.assertNotCut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Keyword search against the backend stand-in, its history and the way back to the keyword panel. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchScreenTest : BackendScreenTest() {
    private fun search(keyword: String) {
        // onNode demands exactly one match, so the keyword panel must hold a single editable
        // field.
        compose.onNode(hasSetTextAction()).performTextInput(keyword)
        compose.onNodeWithText("搜索").performClick()
    }

    @Test fun searchShowsMatchesOpensDetailAndKeepsHistory() {
        var opened: String? = null
        compose.setContent { SearchScreen(onNavigateBack = {}, onNavigateToRecipe = { opened = it }) }
        search("豆腐")
        waitFor("为 \"豆腐\" 找到 2 个结果")
        compose.assertNotCut("家常豆腐")
        compose.onNodeWithText("麻婆豆腐").performClick()
        // The callback receives the recipe's id, not its displayed name.
        assertEquals("r22", opened)
        // 返回 leads back to the keyword panel, where the keyword now stands in the history.
        compose.onNodeWithText("返回").performClick()
        compose.onNodeWithText("搜索历史").assertExists()
        compose.onNodeWithText("豆腐").assertExists()
    }

    @Test fun anOlderSearchStillLoadingNeverShowsUnderTheNewerKeyword() {
        val viewModel = SearchViewModel()
        viewModel.search("豆腐")
        // The second search starts while the first is still unanswered, so the 豆腐 reply can arrive
        // after 鸡 was asked for.
        viewModel.search("鸡")
        // Each reply runs as its own main-thread task; after each, finished results answer 鸡.
        val looper = shadowOf(Looper.getMainLooper())
        // For three seconds, queued main-thread tasks run one at a time. When the queue is empty,
        // a 10 ms sleep lets background replies post their next task.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
            // A state that is still loading may be in between, so only finished states are
            // checked.
            viewModel.state.value.run { if (!isLoading) assertFalse(results.any { it.name == "麻婆豆腐" }) }
        }
        // Loading must also have ended within the window, or the loop above checked nothing.
        assertFalse(viewModel.state.value.isLoading)
    }

    @Test fun historyRemovesOneAndClears() {
        compose.setContent { SearchScreen(onNavigateBack = {}, onNavigateToRecipe = {}) }
        search("豆腐")
        // The results panel's 返回 button shows once the search has been answered.
        waitFor("返回")
        compose.onNodeWithText("返回").performClick()
        search("鸡")
        waitFor("返回")
        compose.onNodeWithText("返回").performClick()
        // Newest last: the first remove button is 豆腐's.
        compose.onAllNodesWithContentDescription("删除").onFirst().performClick()
        compose.onNodeWithText("豆腐").assertDoesNotExist()
        compose.onNodeWithText("鸡").assertExists()
        compose.onNodeWithText("清空").performClick()
        // With history empty, the whole section and its heading are gone.
        compose.onNodeWithText("搜索历史").assertDoesNotExist()
        compose.onNodeWithText("鸡").assertDoesNotExist()
    }
}
