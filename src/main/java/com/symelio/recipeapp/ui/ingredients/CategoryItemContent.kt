/*
 * Renders one category chip in a lazy list. For index i it takes the name and config from
 * categories and derives a count and a selected flag. It passes these, with a click action, to
 * IngredientChipWrapper.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.CategoryConfig

class CategoryItemContent(
    private val categories: List<Map.Entry<String?, CategoryConfig?>>,
    private val selectedIndex: Int,
    private val selectedCategory: State<String?>,
    private val selectedText: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(`$this$items`: LazyItemScope, i: Int) {
        val pair = categories[i]
        val categoryName = pair.component1()
        val categoryInfo = pair.component2()
        val categoryCount = categoryCountFor(selectedIndex, selectedCategory, categoryName)
        // Reading selectedText.value here makes the item recompose when the selection changes, and
        // a null name matches a null selection.
        val isText = selectedText.value == categoryName
        val cb40 = remember(categoryName) { SelectCategoryAction(categoryName, selectedText) }
        IngredientChipWrapper(categoryInfo, categoryCount, isText, cb40)
    }
}
