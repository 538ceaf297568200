/*
 * Switches between RecipeDetailScreen and FavoritesScreen in one content block with a Compose
 * state flag, so the test can flip screens without setting content twice. The favourite is added
 * by tapping 收藏 on r3's detail. The switch waits for 已收藏, so the list loads only after the add has
 * been stored.
 */
package com.symelio.recipeapp.ui.favorites

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.ui.BackendScreenTest
import com.symelio.recipeapp.ui.recipe.RecipeDetailScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A logged-in user's favourite tap on the detail page, then the favourites list. */
@RunWith(AndroidJUnit4::class)
class FavoritesScreenTest : BackendScreenTest() {
    @Test fun favouriteFromDetailIsListedAndOpensItsRecipe() {
        TestBackend.login("13800138001")
        // Backed by mutableStateOf, so setting it from the test recomposes the content into the
        // favourites list.
        var showFavorites by mutableStateOf(false)
        var opened: String? = null
        compose.setContent {
            if (showFavorites) FavoritesScreen(onBack = {}, onRecipeClick = { opened = it })
            else RecipeDetailScreen("r3", onBackClick = {}, onLoginNavigate = {})
        }
        waitFor("收藏")
        compose.onNodeWithText("收藏").performClick()
        waitFor("已收藏")
        showFavorites = true
        waitFor("红烧肉")
        compose.onNodeWithText("红烧肉").performClick()
        // The list row hands back the id of the recipe favourited on the detail page.
        assertEquals("r3", opened)
    }
}
