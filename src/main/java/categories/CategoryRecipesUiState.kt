/*
 * Immutable paged recipe-list state, where page defaults to 1, alongside loading, error and
 * finished flags.
 */
package categories

import com.symelio.recipeapp.bean.Recipe

data class CategoryRecipesUiState(
    val recipes: List<Recipe> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val isFinished: Boolean = false,
    val page: Int = 1,
)
