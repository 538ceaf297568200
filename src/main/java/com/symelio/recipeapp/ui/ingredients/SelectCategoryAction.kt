/*
 * No-argument click callback that hands its fixed category string to setStateText on stateText.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.runtime.MutableState

class SelectCategoryAction(private val category: String, private val stateText: MutableState<String>) : () -> Unit {
    fun selectCategory() {
        stateText.setStateText(category)
    }
    override fun invoke() = selectCategory()
}
