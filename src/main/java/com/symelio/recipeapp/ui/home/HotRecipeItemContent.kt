package com.symelio.recipeapp.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.symelio.recipeapp.bean.Recipe

/** Hot recommendation recipe card. */
class HotRecipeItemContent(
    private val recipes: List<Recipe>,
    private val onClick: (String) -> Unit
) {
    @Composable
    fun itemContent(scope: LazyItemScope, idx: Int) {
        // idx must be a valid index into recipes, or this throws.
        val recipe = recipes[idx]
        // The tap action carries this recipe, so onClick receives the tapped card's id.
        hotRecipeCardEntry(recipe = recipe, onClick = RecipeTapAction(onClick, recipe))
    }
}
