/*
 * Shows RecipeDetailScreen for seeded recipe r1 as a guest, and for r999, which TestBackend does
 * not hold. For the guest, tapping 收藏 brings up a prompt. Its 去登录 button calls onLoginNavigate and
 * closes the prompt.
 */
package com.symelio.recipeapp.ui.recipe

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.ui.BackendScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The detail of a seeded recipe for a guest, and an id the stand-in does not hold. */
@RunWith(AndroidJUnit4::class)
class RecipeDetailScreenTest : BackendScreenTest() {
    @Test fun showsRecipeAndAsksGuestToLogInOnFavourite() {
        var loginOpened = false
        compose.setContent { RecipeDetailScreen("r1", onBackClick = {}, onLoginNavigate = { loginOpened = true }) }
        waitFor("番茄炒蛋")
        // Substring match, so other text in the same node does not matter.
        compose.onNodeWithText("难度 简单", substring = true).assertExists()
        compose.onNodeWithText("3个").assertExists()
        // Steps are shown numbered from 1.
        compose.onNodeWithText("1. 番茄切块，鸡蛋打散").assertExists()
        compose.onNodeWithText("收藏").performClick()
        compose.onNodeWithText("去登录").performClick()
        assertTrue(loginOpened)
        // Once 去登录 is tapped, the 请先登录 prompt is gone.
        compose.onNodeWithText("请先登录").assertDoesNotExist()
    }

    @Test fun unknownIdShowsNotFound() {
        compose.setContent { RecipeDetailScreen("r999", onBackClick = {}, onLoginNavigate = {}) }
        // An unknown id ends in the not-found text rather than a loading or error view.
        waitFor("未找到该菜谱")
    }
}
