/*
 * Wraps a recipe so that a no-argument click passes its id to onClick.
 */
package com.symelio.recipeapp.ui.ingredients

import com.symelio.recipeapp.bean.Recipe

class RecipeClickAction(
    private val onClick: (String) -> Unit,
    private val recipe: Recipe,
) : () -> Unit {
    fun onRecipeClick() {
        onClick(recipe.id)
    }
    override fun invoke() = onRecipeClick()
}
