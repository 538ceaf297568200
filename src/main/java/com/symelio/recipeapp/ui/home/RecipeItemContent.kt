package com.symelio.recipeapp.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.symelio.recipeapp.bean.Recipe

/** Simple recipe list item. */
class RecipeItemContent(
    private val recipes: List<Recipe>,
    private val onClick: (String) -> Unit
) {
    @Composable
    fun itemContent(scope: LazyItemScope, idx: Int) {
        // idx must be a valid index into recipes, or this throws.
        val recipe = recipes[idx]
        // The click action carries this recipe, so onClick receives the tapped item's id.
        recipeListItemEntry(recipe = recipe, onClick = RecipeClickAction(onClick, recipe))
    }
}
