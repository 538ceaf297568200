/*
 * Renders the heading row of a recipe list, deriving its title, subtitle and count from the
 * selected category.
 */
package com.symelio.recipeapp.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.common.ListRow
import app.theme.AppSpacing
import com.symelio.recipeapp.bean.Recipe

class CategoryTitleItem(
    private val recipes: List<Recipe>,
    private val state: State<HomeUiState>,
) {
    @Composable
    fun LazyItemScope.RenderItem() {
        Spacer(modifier = Modifier.height(AppSpacing.Medium))
        ListRow(
            title = state.value.categories.find { it.id == state.value.selectedCategoryId }?.name ?: "精选菜谱",
            subtitle = state.value.categories.find { it.id == state.value.selectedCategoryId }?.description,
            trailing = state.value.selectedCategoryId?.let { "${recipes.size}道精选" }
        )
    }
}
