/*
 * Draws one recipe card in a lazy list for index i, with a click action that carries the recipe
 * and onRecipeClick, which gets the recipe's id.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppSpacing
import com.symelio.recipeapp.bean.Recipe

class RecipeItemContent(
    private val recipes: List<Recipe>,
    private val onRecipeClick: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(`$this$items`: LazyItemScope, i: Int) {
        val recipe = recipes[i]
        // This action is not remembered, so a new object is built on every recomposition of the
        // item.
        val cb = RecipeClickAction(onRecipeClick, recipe)
        RecipeCard(recipe, cb, Modifier.padding(AppSpacing.getDim24(), (AppSpacing.getDim16())))
    }
}
