/*
 * Shows an add-ingredient entry: a horizontally padded IngredientTextWrapper showing the text held
 * in stateText, whose click sets the caller's addDialogVisible state through showAddDialog.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.AppSpacing

class AddIngredientItem(
    private val stateText: MutableState<String>,
    private val addDialogVisible: MutableState<Boolean>,
) {
    @Composable
    fun addButtonContent(item: LazyItemScope) {
        IngredientTextWrapper(
            text = stateText.readState(),
            onClick = { addDialogVisible.showAddDialog() },
            modifier = Modifier.padding(horizontal = AppSpacing.dim24),
        )
    }

    companion object {
        /**
         * Private to this class; it only forwards true to updateIngredientFlag.
         */
        private fun MutableState<Boolean>.showAddDialog() = updateIngredientFlag(true)
    }
}
