/*
 * Holds the category screen state in one StateFlow and starts a load as soon as the view model is
 * created. When the repository call finishes, it writes either the grouped categories or the error
 * message into that state.
 */
package com.symelio.recipeapp.ui.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.RecipeRepository
import com.symelio.recipeapp.api.Result
import categories.CategoryUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryViewModel(private val recipeRepository: RecipeRepository = RecipeRepository()) : ViewModel() {

    private val _uiState = MutableStateFlow(CategoryUiState())
    val uiState: StateFlow<CategoryUiState> = _uiState.asStateFlow()

    init {
        loadCategories()
    }

    fun loadCategories() {
        viewModelScope.launch {
            // Each load clears any earlier error and turns loading on first, so a retry after a
            // failure starts clean.
            _uiState.update { it.copy(isLoading = true, error = null) }

            // A Loading result changes nothing, so isLoading stays true from the step above.
            when (val result = recipeRepository.getCategoriesGrouped()) {
                is Result.Success -> {
                    _uiState.update {
                        // A successful load resets the selected tab to the first one, so an index
                        // picked for an older list does not carry over.
                        it.copy(
                            isLoading = false,
                            categories = result.data,
                            selectedTabIndex = 0
                        )
                    }
                }
                is Result.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            error = result.message
                        )
                    }
                }
                is Result.Loading -> {}
            }
        }
    }

    fun selectCategory(index: Int) {
        _uiState.update { it.copy(selectedTabIndex = index) }
    }
}
