/*
 * Renders one lazy-list row: a medium spacer followed by HotRecommendSectionEntry, which gets the
 * current recipes and the category-select callback.
 */
package com.symelio.recipeapp.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme.AppSpacing

class CategoryTabsItem(
    private val onCategorySelect: (String?) -> Unit,
    private val state: State<HomeUiState>
) {
    @Composable
    fun LazyItemScope.RenderItem() {
        Spacer(modifier = Modifier.height(AppSpacing.Medium))
        // Reading state.value during composition makes this row recompose whenever the recipes in
        // the state change.
        HotRecommendSectionEntry(state.value.recipes, onCategorySelect)
    }
}
