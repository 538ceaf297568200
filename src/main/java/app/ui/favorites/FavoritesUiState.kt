/*
 * Immutable screen state: a recipe list, a loading flag and a nullable error string.
 */
package app.ui.favorites

import com.symelio.recipeapp.bean.Recipe

data class FavoritesUiState(
    val favorites: List<Recipe> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
