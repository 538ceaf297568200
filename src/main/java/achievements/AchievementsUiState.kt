package achievements

/**
 * Defaults give the empty, idle screen before any load: no medals, no error.
 */
data class AchievementsUiState(
    val medals: List<Any> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
