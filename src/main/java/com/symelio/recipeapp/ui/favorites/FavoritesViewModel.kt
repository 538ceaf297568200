/*
 * Loads the user's favorites from the user repository as soon as the view model is created. It
 * exposes the result as one StateFlow that moves from loading to either the favorites list or an
 * error message.
 */
package com.symelio.recipeapp.ui.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.RecipeRepository
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.api.UserRepository
import app.ui.favorites.FavoritesUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FavoritesViewModel(
    private val userRepository: UserRepository = UserRepository(),
    private val recipeRepository: RecipeRepository = RecipeRepository()
) : ViewModel() {

    private val _state = MutableStateFlow(FavoritesUiState())
    val state: StateFlow<FavoritesUiState> = _state.asStateFlow()

    init {
        loadFavorites()
    }

    fun loadFavorites() {
        // Each call starts a new coroutine and earlier ones are not cancelled, so when calls
        // overlap, whichever finishes last sets the state.
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }

            // Any result other than Success or Error leaves the state as set above, with isLoading
            // still true.
            when (val result = userRepository.getFavorites()) {
                is Result.Success -> {
                    _state.update {
                        // On success only favorites and isLoading change, and error stays null from
                        // the reset above.
                        it.copy(
                            favorites = result.data,
                            isLoading = false
                        )
                    }
                }
                is Result.Error -> {
                    // On failure, favorites loaded earlier are kept, because only isLoading and
                    // error change.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            error = result.message
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
