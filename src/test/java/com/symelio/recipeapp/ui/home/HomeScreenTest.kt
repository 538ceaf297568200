/*
 * Checks the feed through its count line: "· 共20道" after the first page, "· 共28道" once page 2 is
 * in, and "· 共3道" under the 早餐 scene. Every check on feed content goes through scrollTo, which
 * keeps scrolling the first scrollable node until a row with the text exists. The rows arrive from
 * real threads and may sit off screen. One test swaps in 15 recipes with withRecipes to check that
 * a short first page ends the list.
 */
package com.symelio.recipeapp.ui.home

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.ui.BackendScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The home feed against the backend stand-in (28 recipes, pages of 20; scene 早餐 tags r1, r19, r28). */
@RunWith(AndroidJUnit4::class)
class HomeScreenTest : BackendScreenTest() {
    /** Waits until the feed can scroll to the text. */
    private fun scrollTo(text: String) = compose.waitUntil(15000) {
        // runCatching turns a row that is not there yet into false, so waitUntil keeps trying
        // until it appears or 15 seconds pass.
        runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test fun showsRecommendedAndListAndMoreOnTap_searchEntryOpensSearch() {
        var searched = false
        compose.setContent { HomeScreen(onNavigateToSearch = { searched = true }, onNavigateToRecipe = {}, onNavigateToCategory = {}) }
        waitFor("今日热门推荐")
        compose.onNodeWithText("搜索食谱、食材...").performClick()
        // The search entry is checked first, before any scrolling.
        assertEquals(true, searched)
        compose.onAllNodesWithText("热门").onFirst().assertExists()
        scrollTo("· 共20道")
        scrollTo("查看更多")
        // Two taps in one gesture, so both land before page 2 is in.
        compose.onNodeWithText("查看更多").performTouchInput { click(); advanceEventTime(200); click() }
        waitFor("肉末茄子") // r21, the first recipe of page 2
        // Gives a duplicate request from the second tap time to land. 共28道 then shows page 2 was
        // added once, where adding it twice would give 36.
        Thread.sleep(500) // room for a second reply to land
        scrollTo("· 共28道")
    }

    @Test fun aFirstPageHoldingEveryRecipeEndsTheList() = TestBackend.withRecipes(15) {
        val viewModel = HomeViewModel()
        // 15 recipes fit in one page of 20, so endReached must be set without asking for page 2.
        idleUntil { viewModel.uiState.value.recipes.size == 15 }
        assertTrue(viewModel.uiState.value.endReached)
    }

    @Test fun sceneChipFiltersAndTappingItAgainClears_recipeTapGivesItsId() {
        var clicked: String? = null
        compose.setContent { HomeScreen(onNavigateToSearch = {}, onNavigateToRecipe = { clicked = it.id }, onNavigateToCategory = {}) }
        scrollTo("🍳")
        compose.onNodeWithText("🍳").performClick() // 早餐
        // The 早餐 scene narrows the feed to its three tagged recipes.
        scrollTo("· 共3道")
        scrollTo("虾仁炒蛋")
        compose.onAllNodesWithText("虾仁炒蛋").onFirst().performClick()
        // 虾仁炒蛋 is r19, one of the three, and its card hands over that id.
        assertEquals("r19", clicked)
        scrollTo("🍳")
        // Tapping the selected chip again clears the filter, so the count goes back to page 1's
        // 20.
        compose.onNodeWithText("🍳").performClick()
        scrollTo("· 共20道")
    }

    @Test fun backendDownShowsErrorAndExploreAndRetryReloads() {
        var explored = false
        TestBackend.down {
            compose.setContent { HomeScreen(onNavigateToSearch = {}, onNavigateToRecipe = {}, onNavigateToCategory = { explored = true }) }
            waitFor("无法连接服务器，请稍后重试")
            // 探索分类 is part of the error view, so it is tapped while the backend is still down.
            compose.onNodeWithText("探索分类").performClick()
            assertEquals(true, explored)
        }
        compose.onNodeWithText("重试").performClick()
        waitFor("今日热门推荐")
        // A successful reload also removes the error text.
        compose.onNodeWithText("无法连接服务器，请稍后重试").assertDoesNotExist()
    }
}
