/*
 * Immutable screen state holding the medal list, loading flag and optional error.
 */
package achievements

import com.symelio.recipeapp.api.MedalData

data class AchievementsUiState(
    val medals: List<MedalData> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
