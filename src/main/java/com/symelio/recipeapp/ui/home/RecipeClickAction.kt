/*
 * Reports a click on one recipe by passing its id to the callback.
 */
package com.symelio.recipeapp.ui.home

import com.symelio.recipeapp.bean.Recipe

class RecipeClickAction(
    private val onRecipeClick: (String) -> Unit,
    private val recipe: Recipe,
) {
    fun onClick() {
        onRecipeClick(recipe.id)
    }
}
