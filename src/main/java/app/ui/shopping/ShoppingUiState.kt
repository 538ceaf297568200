/*
 * Immutable screen state: items, loading flag, error message, dialog visibility.
 */
package app.ui.shopping

data class ShoppingUiState(
    val items: List<com.symelio.recipeapp.api.ShoppingItemData> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val showAddDialog: Boolean = false
)
