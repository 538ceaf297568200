/*
 * Draws the scene category at a list index and marks it selected when its id equals selectedId. It
 * passes a remembered select action that wraps both callbacks.
 */
package com.symelio.recipeapp.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.symelio.recipeapp.bean.SceneCategory

/** One scene category item. */
class SceneCategoryItemContent(
    private val categories: List<SceneCategory>,
    private val selectedId: String,
    private val onSceneSelect: (String) -> Unit,
    private val onCategoryClick: (SceneCategory) -> Unit
) {
    @Composable
    fun itemContent(scope: LazyItemScope, idx: Int) {
        val category = categories[idx]
        // If selectedId matches no category id, no item shows as selected.
        val isSelected = category.id == selectedId
        // The action is rebuilt only when one of these four keys changes. A recomposition with the
        // same inputs reuses the existing instance.
        val onSelect = remember(
            onSceneSelect,
            category,
            selectedId,
            onCategoryClick
        ) {
            CategorySelectAction(onSceneSelect, category, selectedId, onCategoryClick)
        }
        sceneCategoryItemEntry(
            category = category,
            isSelected = isSelected,
            onSelect = onSelect
        )
    }
}
