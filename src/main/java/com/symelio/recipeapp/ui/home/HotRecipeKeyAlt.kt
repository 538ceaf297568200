/*
 * Looks up the recipe at an index and returns keyOf's result, which may be null.
 */
package com.symelio.recipeapp.ui.home

import com.symelio.recipeapp.bean.Recipe

class HotRecipeKeyAlt(private val keyOf: (Recipe) -> Any?, private val recipes: List<Recipe>) : (Int) -> Any? {
    override fun invoke(idx: Int) = keyOf(recipes[idx])
}
