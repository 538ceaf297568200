/*
 * Drives CategoryScreen and CategoryRecipesScreen on a fixed 360×640dp xhdpi screen, so
 * assertNotCut measures cards at one width on every run. Paging is checked by scrolling: c1's 21
 * recipes give a full page 1 of 20, and the 21st shows only after the list is scrolled to its end.
 * The last test builds CategoryRecipesViewModel with no screen and drives the main looper with
 * idleUntil. It checks that a refresh during the first load ends with a single page.
 */
package com.symelio.recipeapp.ui.category

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.ui.BackendScreenTest
import com.symelio.recipeapp.ui.assertNotCut
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The category tab and a category's recipe list against the backend stand-in (c1 家常菜: 21 recipes). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CategoryScreenTest : BackendScreenTest() {
    @Test fun showsGroupsAndCards_cardTapGivesIdAndName() {
        var clicked: Pair<String, String>? = null
        compose.setContent {
            CategoryScreen({}, onNavigateToCategoryRecipes = { id, name -> clicked = id to name }, onNavigateToSceneRecipes = { _, _ -> })
        }
        waitFor("· 3道珍馐")
        compose.onNodeWithText("川菜").assertExists()
        // 汤点 matches more than one node, so the first is tapped. The test then waits for 汤羹 before
        // tapping 面食.
        compose.onAllNodesWithText("汤点").onFirst().performClick()
        waitFor("汤羹")
        compose.onNodeWithText("面食").performClick()
        // The card hands over its id and name together, and 面食 is c6.
        assertEquals("c6" to "面食", clicked)
    }

    @Test fun categoryRecipesShowFirstPageThenLoadTheSecond() {
        compose.setContent { CategoryRecipesScreen("c1", "家常菜", onBackClick = {}, onRecipeClick = {}) }
        waitFor("番茄炒蛋")
        compose.assertNotCut("番茄炒蛋")
        // Index 19 is the last of page 1's 20 recipes. Reaching it makes the list ask for page 2.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        waitFor("肉末茄子") // r21, alone on page 2
    }

    @Test fun categoryRecipesRetryReloadsOnceTheBackendIsBack() {
        // Only the first load runs with the backend down, so 重试 shows. The tap comes after down
        // returns.
        TestBackend.down {
            compose.setContent { CategoryRecipesScreen("c1", "家常菜", onBackClick = {}, onRecipeClick = {}) }
            waitFor("重试")
        }
        compose.onNodeWithText("重试").performClick()
        waitFor("番茄炒蛋")
    }

    @Test fun refreshWhileTheFirstPageIsLoadingKeepsOnlyTheFreshPage() {
        val viewModel = CategoryRecipesViewModel("c1") // asks for page 1 as it is made
        // Refreshes while the page 1 request made at construction is still out. A stale page 1
        // landing on top of the fresh one would show as 40 recipes instead of 20.
        viewModel.refresh()
        idleUntil { viewModel.uiState.value.run { recipes.isNotEmpty() && !isLoading } }
        Thread.sleep(500) // room for a stale reply to land
        // Idles the looper once more so any reply that came in during the sleep is applied before
        // the count.
        idleUntil { true }
        assertEquals(20, viewModel.uiState.value.recipes.size)
    }
}
