/*
 * Click callback that writes the ingredient's id into selectedIngredientId and then passes true to
 * updateIngredientFlagAlt on showEditDialog. As a () -> Unit, it serves directly as an onClick.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.runtime.MutableState
import com.symelio.recipeapp.api.UserIngredient

class EditIngredientAction(
    private val ingredient: UserIngredient,
    private val selectedIngredientId: MutableState<String>,
    private val showEditDialog: MutableState<Boolean>,
) : () -> Unit {
    fun selectIngredientForEdit() {
        selectedIngredientId.writeState(ingredient.id)
        showEditDialog.updateIngredientFlagAlt(true)
    }
    override fun invoke() = selectIngredientForEdit()
}
