/*
 * Returns keyOf applied to the recipe at the given index.
 */
package com.symelio.recipeapp.ui.home

import com.symelio.recipeapp.bean.Recipe

class RecipeItemKey(private val keyOf: (Recipe) -> Any, private val recipes: List<Recipe>) : (Int) -> Any? {
    override fun invoke(idx: Int) = keyOf(recipes[idx])
}
