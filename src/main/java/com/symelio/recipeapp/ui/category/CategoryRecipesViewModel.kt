/*
 * Pages through the recipes of one category, appending each fetched page to the list in the UI
 * state until the list reaches the total reported by the repository. loadMore runs once on
 * creation and then on each call. refresh cancels any running load, resets the state to page one
 * and loads again.
 */
package com.symelio.recipeapp.ui.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.RecipeRepository
import com.symelio.recipeapp.api.Result
import categories.CategoryRecipesUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryRecipesViewModel(
    private val categoryId: String,
    private val recipeRepository: RecipeRepository = RecipeRepository()
) : ViewModel() {
    private val _uiState = MutableStateFlow(CategoryRecipesUiState())
    val uiState: StateFlow<CategoryRecipesUiState> = _uiState.asStateFlow()
    /**
     * Kept so that refresh can cancel the page request still in flight.
     */
    private var loadJob: Job? = null

    init {
        loadMore()
    }

    fun loadMore() {
        // Ignores calls while a page is loading or after the last page, so callers can invoke it
        // repeatedly without extra requests.
        if (_uiState.value.isLoading || _uiState.value.isFinished) return
        loadJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            val page = _uiState.value.page
            when (val result = recipeRepository.getCategoryRecipes(categoryId, page)) {
                is Result.Success -> {
                    val data = result.data
                    _uiState.update {
                        val newList = it.recipes + data.list
                        it.copy(
                            recipes = newList,
                            isLoading = false,
                            isFinished = newList.size >= data.total,
                            page = it.page + 1
                        )
                    }
                }
                is Result.Error -> {
                    // The page number is not advanced, so the next loadMore retries the same page.
                    _uiState.update { it.copy(isLoading = false, error = result.message) }
                }
                is Result.Loading -> {}
            }
        }
    }

    fun refresh() {
        // A page still loading is cancelled, so it cannot land in the fresh list. Resetting to a
        // fresh state clears isLoading and isFinished, so the following loadMore always starts a
        // request at the first page.
        loadJob?.cancel()
        _uiState.value = CategoryRecipesUiState()
        loadMore()
    }
}
