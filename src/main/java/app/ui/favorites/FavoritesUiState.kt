package app.ui.favorites

/**
 * Defaults give an idle state: no items, not loading, no error message.
 */
data class FavoritesUiState(
    val favorites: List<Any> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
