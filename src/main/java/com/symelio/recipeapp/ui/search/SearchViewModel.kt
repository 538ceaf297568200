/*
 * Drives a recipe search screen by keeping one immutable SearchUiState in a StateFlow that the UI
 * observes, and every change is an atomic copy. Typed text goes in through updateKeyword. search
 * then fetches the first page of up to 30 recipes and filters them locally by name, tag or
 * category, ignoring case. Search history lives only in memory and is written when the fetch
 * returns, whether it succeeded or failed.
 */
package com.symelio.recipeapp.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.ui.SearchUiState
import com.symelio.recipeapp.api.RecipeRepository
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.bean.Recipe
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class SearchUiState(
    val keyword: String = "",
    val loading: Boolean = false,
    val results: List<Recipe> = emptyList(),
    val history: List<String> = emptyList(),
    val searched: Boolean = false,
    val error: String? = null
)

class SearchViewModel(
    private val recipeRepository: RecipeRepository = RecipeRepository()
) : ViewModel() {
    
    private val _state = MutableStateFlow(SearchUiState())
    val state: StateFlow<SearchUiState> = _state.asStateFlow()
    private var searchJob: Job? = null

    fun updateKeyword(keyword: String) {
        _state.update { it.copy(keyword = keyword) }
    }

    fun clearKeyword() {
        // Clearing the keyword also drops the results and resets hasSearched, so the screen goes
        // back to its not-yet-searched state while history stays.
        _state.update { it.copy(keyword = "", results = emptyList(), hasSearched = false) }
    }
    
    fun clearHistory() {
        // Only history is emptied here; keyword and results are left as they are.
        _state.update { it.copy(history = emptyList()) }
    }

    fun removeHistory(keyword: String) {
        _state.update { state ->
            state.copy(history = state.history.filter { it != keyword })
        }
    }

    /**
     * The default value reads the stored keyword and trims it, but a keyword passed in by the
     * caller is used exactly as given. Blank input returns before any state change or request.
     */
    fun search(keyword: String = _state.value.keyword.trim()) {
        if (keyword.isBlank()) return
        // A search still loading is cancelled, so its older results cannot replace these.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _state.update { it.copy(keyword = keyword, isLoading = true, hasSearched = true, error = null) }
            // Keep the 10 most recent keywords, newest last, added to the history as it is when the
            // fetch returns
            val recent = { history: List<String> -> (history.filter { it != keyword } + keyword).takeLast(10) }
            when (val r = recipeRepository.getRecipes(page = 1, pageSize = 30)) {
                is Result.Success -> {
                    val filtered = r.data.list.filter { recipe ->
                        recipe.name.contains(keyword, ignoreCase = true) ||
                        recipe.tags.any { it.contains(keyword, ignoreCase = true) } ||
                        recipe.category.contains(keyword, ignoreCase = true)
                    }
                    _state.update { it.copy(isLoading = false, results = filtered, history = recent(it.history)) }
                }
                is Result.Error -> _state.update { it.copy(isLoading = false, error = r.message, history = recent(it.history)) }
                Result.Loading -> Unit
            }
        }
    }
}
