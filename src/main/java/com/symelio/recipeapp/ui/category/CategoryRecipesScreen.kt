/*
 * Shows one category's recipes under a back button and the category name, driven by the view
 * model's uiState. A value derived from the scroll position says whether the last grid item is
 * visible, and a LaunchedEffect turns that into loadMore calls until uiState.isFinished. If
 * loading fails before any recipe arrives, an error panel with a refresh button takes the grid's
 * place. Otherwise the grid lists the recipes and adds a full-width loading row while a page is
 * loading.
 */
package com.symelio.recipeapp.ui.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.RecipeCard
import app.theme.AppColors
import app.theme.AppSpacing
import categories.CategoryComposables

/**
 * 分类食谱列表
 *
 * 返回 + 分类名，两列食谱卡片；滑到底部加载下一页，出错时重试从第一页刷新。
 */
@Composable
fun CategoryRecipesScreen(
    categoryId: String,
    categoryName: String,
    onBackClick: () -> Unit,
    onRecipeClick: (String) -> Unit
) {
    // One view model per category id, kept for as long as this screen stays in composition.
    val viewModel = remember(categoryId) { CategoryRecipesViewModel(categoryId) }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // uiState stops updating while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The end check below must read this same state object that is passed to the grid, or it would
    // watch a different scroll position.
    val gridState = rememberLazyGridState()
    // True once the last item of the grid is on screen.
    val atEnd by remember {
        // layoutInfo changes on every scroll frame, but derivedStateOf only notifies readers when
        // the boolean flips, so the effect restarts on those edges and not on every frame.
        derivedStateOf {
            val info = gridState.layoutInfo
            // The loading row counts as an item. With 20 recipes plus that row there are 21 items,
            // and the flag is true once index 20 is visible. An empty grid has 0 items, so the
            // flag stays false.
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
    }
    // Reaching the end asks for the next page; the view model ignores it while a page is loading
    // or after the last one.
    LaunchedEffect(atEnd, uiState.isFinished) {
        // The effect runs again only when atEnd or isFinished changes value, not when a page
        // arrives. Asking for another page therefore needs atEnd to go false and then true again.
        if (atEnd && !uiState.isFinished) viewModel.loadMore()
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick, content = CategoryComposables.backIcon)
            Text(text = categoryName, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }

        // An error replaces the grid only when nothing has loaded; a failed later page keeps the
        // list, and scrolling to the end asks for that page again.
        if (uiState.error != null && uiState.recipes.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // A delegated property cannot be smart-cast, so the elvis operator supplies a
                    // String even though this branch already checked error.
                    Text(text = uiState.error ?: "加载失败", color = AppColors.error, fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(AppSpacing.medium))
                    Button(
                        onClick = { viewModel.refresh() },
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = AppColors.onButton),
                        content = CategoryComposables.retryButton
                    )
                }
            }
        } else {
            // contentPadding puts AppSpacing.medium around the whole grid, and the two spacedBy
            // arrangements put AppSpacing.small between cards in both directions.
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                state = gridState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(AppSpacing.medium),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)
            ) {
                // Keying by recipe id lets each card keep its state as pages are appended. Lazy
                // keys must be unique, so a repeated id would throw.
                items(uiState.recipes, key = { it.id }) { recipe ->
                    RecipeCard(recipe = recipe, onClick = { onRecipeClick(recipe.id) })
                }
                if (uiState.isLoading) {
                    // maxLineSpan stretches the loading row across every column, whatever count
                    // GridCells sets.
                    item(span = { GridItemSpan(maxLineSpan) }, content = CategoryComposables.loadingItem)
                }
            }
        }
    }
}
