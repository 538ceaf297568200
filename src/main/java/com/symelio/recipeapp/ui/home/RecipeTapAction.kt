/*
 * Forwards the bound recipe's id to the tap callback when onClick runs.
 */
package com.symelio.recipeapp.ui.home

import com.symelio.recipeapp.bean.Recipe

class RecipeTapAction(
    private val onRecipeTap: (String) -> Unit,
    private val recipe: Recipe,
) {
    fun onClick() {
        onRecipeTap(recipe.id)
    }
}
