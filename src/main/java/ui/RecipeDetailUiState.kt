package ui

import com.symelio.recipeapp.bean.Recipe

/**
 * 菜谱详情页面UI状态
 */
data class RecipeDetailUiState(
    val recipe: Recipe? = null,
    val isLoading: Boolean = false,
    val isFavorite: Boolean = false,
    val isFavoriteUpdating: Boolean = false,
    val showLoginPrompt: Boolean = false,
    val error: String? = null,
    val notFound: Boolean = false
)
