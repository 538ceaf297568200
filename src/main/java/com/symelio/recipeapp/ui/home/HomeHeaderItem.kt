/*
 * Renders the home top bar as a lazy-list row and forwards its single action callback.
 */
package com.symelio.recipeapp.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class HomeHeaderItem(
    private val onTopBarAction: () -> Unit
) {
    @Composable
    fun LazyItemScope.RenderItem() {
        HomeTopBarEntry(onTopBarAction)
    }
}
