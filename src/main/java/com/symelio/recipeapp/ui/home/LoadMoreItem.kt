/*
 * Draws a full-width, centered text button that asks the home view model to load more recipes each
 * time it is tapped.
 */
package com.symelio.recipeapp.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.home.FavoritesListComposables
import app.theme.AppSpacing

/** 加载更多 */
class LoadMoreItem(private val model: HomeViewModel) {
    @Composable
    fun loadMoreItem(scope: LazyItemScope) {
        // The box spans the row width, pads by the theme's item spacing, and centers the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.instance.itemSpacing()),
            contentAlignment = Alignment.Center
        ) {
            // The button's label content comes from the shared FavoritesListComposables instance.
            TextButton(
                onClick = model::loadMoreRecipes,
                content = FavoritesListComposables.instance.getLoadMoreButtonContent()
            )
        }
    }
}
