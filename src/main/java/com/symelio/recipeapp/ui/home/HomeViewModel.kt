/*
 * Holds the home screen's state in one StateFlow and fills it from the recipe repository.
 * Construction starts a load of scenes, recommendations and the first recipe page. Later calls
 * append further pages or fill a per-scene recipe cache keyed by scene id. Every change goes
 * through update with copy, so collectors of uiState always receive whole snapshots.
 */
package com.symelio.recipeapp.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.RecipeRepository
import com.symelio.recipeapp.api.Result
import app.home.HomeUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(private val recipeRepository: RecipeRepository = RecipeRepository()) : ViewModel() {

    private val _state = MutableStateFlow(HomeUiState())
    val uiState = _state.asStateFlow()
    private var loadMoreJob: Job? = null

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }

            // All three requests start before any await, so they run concurrently, and the final
            // state is written only after every one has returned.
            val scenesDeferred = async { recipeRepository.getScenes() }
            val recommendedDeferred = async { recipeRepository.getRecommendedRecipes(5) }
            val recipesDeferred = async { recipeRepository.getRecipes(page = 1, pageSize = 20) }

            val scenesResult = scenesDeferred.await()
            val recommendedResult = recommendedDeferred.await()
            val recipesResult = recipesDeferred.await()

            // A failed part keeps its previous value, so a partly failed refresh still shows
            // earlier data. Only the first error message, checked in the order scenes,
            // recommended, recipes, is exposed.
            val scenes = if (scenesResult is Result.Success) scenesResult.data else _state.value.scenes
            val recommended = if (recommendedResult is Result.Success) recommendedResult.data else _state.value.recommendedRecipes
            val recipes = if (recipesResult is Result.Success) recipesResult.data.list else _state.value.recipes
            // As after each later page, the end is reached once the list holds the server's total.
            val endReached = if (recipesResult is Result.Success) recipes.size >= recipesResult.data.total else _state.value.endReached
            val errorMsg = listOfNotNull(
                (scenesResult as? Result.Error)?.message,
                (recommendedResult as? Result.Error)?.message,
                (recipesResult as? Result.Error)?.message
            ).firstOrNull()

            _state.update {
                it.copy(
                    scenes = scenes,
                    recommendedRecipes = recommended,
                    recipes = recipes,
                    endReached = endReached,
                    isLoading = false,
                    error = errorMsg
                )
            }
        }
    }

    fun loadMoreRecipes() {
        val current = _state.value
        // A page still loading is not asked for again.
        if (current.endReached || loadMoreJob?.isActive == true) return
        // The page number comes from the count already loaded at 20 per page: 40 recipes give 40 /
        // 20 + 1 = 3, and 25 give 2.
        val nextPage = current.recipes.size / 20 + 1
        loadMoreJob = viewModelScope.launch {
            when (val result = recipeRepository.getRecipes(page = nextPage, pageSize = 20)) {
                is Result.Success -> {
                    // The end is reached once the list holds the server's total.
                    _state.update {
                        val recipes = it.recipes + result.data.list
                        it.copy(recipes = recipes, endReached = recipes.size >= result.data.total)
                    }
                }
                is Result.Error -> { /* 静默处理加载更多错误 */ }
                else -> {}
            }
        }
    }

    fun loadSceneRecipes(sceneId: String) {
        viewModelScope.launch {
            // The sceneRecipesLoading entry marks a scene as requested. It stays in the map as
            // false after the call ends, whether or not it succeeded.
            _state.update { it.copy(sceneRecipesLoading = it.sceneRecipesLoading + (sceneId to true)) }
            when (val result = recipeRepository.getRecipesByScene(sceneId)) {
                is Result.Success -> {
                    _state.update {
                        it.copy(
                            sceneRecipes = it.sceneRecipes + (sceneId to result.data.list),
                            sceneRecipesLoading = it.sceneRecipesLoading + (sceneId to false)
                        )
                    }
                }
                else -> {
                    _state.update {
                        it.copy(sceneRecipesLoading = it.sceneRecipesLoading + (sceneId to false))
                    }
                }
            }
        }
    }

    fun selectScene(sceneId: String?) {
        _state.update { it.copy(selectedSceneId = sceneId) }
        val current = _state.value
        // Reads the state after the selection update. It fetches only for a non-null scene with no
        // cached recipes and no sceneRecipesLoading entry, so a scene whose load failed is not
        // fetched again. Passing null just clears the selection.
        if (sceneId != null && !current.sceneRecipes.containsKey(sceneId) && !current.sceneRecipesLoading.containsKey(sceneId)) {
            loadSceneRecipes(sceneId)
        }
    }
}
