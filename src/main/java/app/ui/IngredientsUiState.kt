package app.ui

import com.symelio.recipeapp.api.UserIngredient
import com.symelio.recipeapp.bean.Recipe

/**
 * UI状态
 */
data class IngredientsUiState(
    val ingredients: List<UserIngredient> = emptyList(),
    val recommendedRecipes: List<Recipe> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val showAddDialog: Boolean = false
)
