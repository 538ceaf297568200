/*
 * Immutable category-group list state, where selectedTabIndex defaults to 0, the first tab.
 */
package categories

import com.symelio.recipeapp.bean.CategoryGroup

data class CategoryUiState(
    val categories: List<CategoryGroup> = emptyList(),
    val selectedTabIndex: Int = 0,
    val isLoading: Boolean = false,
    val error: String? = null,
)
