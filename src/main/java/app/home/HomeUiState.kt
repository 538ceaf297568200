package app.home

import com.symelio.recipeapp.bean.Recipe
import com.symelio.recipeapp.bean.SceneCategory

/**
 * 首页UI状态
 */
data class HomeUiState(
    val scenes: List<SceneCategory> = emptyList(),
    val recommendedRecipes: List<Recipe> = emptyList(),
    val recipes: List<Recipe> = emptyList(),
    val selectedSceneId: String? = null,
    val sceneRecipes: Map<String, List<Recipe>> = emptyMap(),
    val sceneRecipesLoading: Map<String, Boolean> = emptyMap(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val endReached: Boolean = false,
    val error: String? = null
)
