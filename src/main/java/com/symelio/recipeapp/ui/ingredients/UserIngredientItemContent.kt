/*
 * Draws one user ingredient row in a lazy list. The ingredient at index i is paired with an edit
 * action built over the shared ingredient and dialog states. The row is padded by getDim24
 * horizontally and getDim16 vertically.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppSpacing
import com.symelio.recipeapp.api.UserIngredient

class UserIngredientItemContent(
    private val ingredients: List<UserIngredient>,
    private val ingredientState: MutableState<UserIngredient?>,
    private val dialogState: MutableState<Boolean?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(`$this$items`: LazyItemScope, i: Int) {
        val ingredient = ingredients[i]
        // Keyed on the ingredient, so the same action survives recomposition until this row's
        // ingredient changes.
        val cb = remember(ingredient) {
            EditIngredientAction(ingredient, ingredientState, dialogState)
        }
        UserIngredientWrapper(ingredient, cb, Modifier.padding(AppSpacing.getDim24(), (AppSpacing.getDim16())))
    }
}
