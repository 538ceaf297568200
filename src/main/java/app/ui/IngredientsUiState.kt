package app.ui

/**
 * UI状态
 */
data class IngredientsUiState(
    val ingredients: List<Ingredient> = emptyList(),
    val recommendedRecipes: List<Recipe> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val showAddDialog: Boolean = false
)
