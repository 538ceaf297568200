/*
 * Lists the user's favourite recipes under a back button and a title, reading its data from
 * FavoritesViewModel's state. The body shows exactly one of four views, checked in a fixed order:
 * a spinner while loading, an error with a retry that calls loadFavorites, an empty-state message,
 * or the list of recipe cards. A tap on a card passes the recipe id to onRecipeClick.
 */
package com.symelio.recipeapp.ui.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.EmptyState
import app.common.RecipeCard
import app.theme.AppColors
import app.theme.AppSpacing
import app.theme.AppTypography
import app.ui.favorites.TopBarComposables

/**
 * 我的收藏：列出收藏的菜谱，点一项交给 onRecipeClick(菜谱 id)。
 */
@Composable
fun FavoritesScreen(
    onBack: () -> Unit,
    onRecipeClick: (String) -> Unit
) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the same one
    // survives recomposition and configuration changes.
    val viewModel: FavoritesViewModel = viewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The error is copied to a local so the when branch below can smart-cast it to String; the
    // delegated state property cannot be smart-cast.
    val error = state.error

    // statusBarsPadding keeps the top bar below the system status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .statusBarsPadding()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, content = TopBarComposables.backIconContent)
            Text("我的收藏", color = AppColors.textPrimary, fontSize = AppTypography.titleSize, fontWeight = FontWeight.Bold)
        }
        when {
            // Loading is checked before the error, and the error before an empty list, so while
            // either shows, the list is hidden even if favorites is not empty.
            state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.primary)
            }
            error != null -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(error, color = AppColors.error, fontSize = AppTypography.bodySize)
                // Retry calls loadFavorites again, and which branch shows next depends on how the
                // view model then sets isLoading and error.
                TextButton(onClick = { viewModel.loadFavorites() }, content = TopBarComposables.retryButtonContent)
            }
            state.favorites.isEmpty() -> EmptyState(message = "还没有收藏的菜谱", subtitle = "在菜谱详情页点击收藏即可添加")
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(AppSpacing.medium),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.md)
            ) {
                // Keying by recipe id keeps the other rows' state when one favourite is removed,
                // and each id must appear only once in the list.
                items(state.favorites, key = { it.id }) { recipe ->
                    RecipeCard(recipe = recipe, onClick = { onRecipeClick(recipe.id) })
                }
            }
        }
    }
}
