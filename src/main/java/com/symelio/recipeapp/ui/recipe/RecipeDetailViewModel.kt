/*
 * Drives the recipe detail screen. It loads one recipe by id when created, works out whether that
 * recipe is a favorite, and toggles the favorite for logged-in users. Every result goes into a
 * single RecipeDetailUiState flow through copy, so each step changes only its own fields. Favorite
 * status comes from the detail when it carries a flag, and otherwise from a second fetch of the
 * user's favorites. A guest who tries to favorite gets a login prompt flag, which dismissLoginPrompt clears.
 */
package com.symelio.recipeapp.ui.recipe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.RecipeRepository
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.api.UserRepository
import com.symelio.recipeapp.bean.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.RecipeDetailUiState

class RecipeDetailViewModel(
    private val recipeId: String,
    private val recipeRepository: RecipeRepository = RecipeRepository(),
    private val userRepository: UserRepository = UserRepository()
) : ViewModel() {

    private val mutableState = MutableStateFlow(RecipeDetailUiState())

    val state: StateFlow<RecipeDetailUiState> = mutableState.asStateFlow()

    init {
        loadRecipe()
    }

    fun loadRecipe() {
        // A blank id counts as not found and sends no request, and isLoading is cleared so no
        // spinner stays up.
        if (recipeId.isBlank()) {
            mutableState.update { it.copy(isLoading = false, notFound = true) }
            return
        }
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true, error = null) }
            when (val result = recipeRepository.getRecipeDetail(recipeId)) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            recipe = result.data,
                            isFavorite = result.data.isFavorite == true,
                            notFound = false
                        )
                    }
                    // The detail carries no favorite flag; look it up in the user's favorites.
                    if (result.data.isFavorite == null && UserManager.isLoggedIn()) {
                        refreshFavoriteStatus()
                    }
                }

                is Result.Error -> {
                    // A 404 code, or a message containing "not found" in any case or 不存在, marks
                    // the recipe as missing. Any other error sets notFound to false.
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            error = result.message,
                            notFound = result.code == 404 ||
                                result.message.contains("not found", ignoreCase = true) ||
                                result.message.contains("不存在")
                        )
                    }
                }

                Result.Loading -> Unit
            }
        }
    }

    private fun refreshFavoriteStatus() {
        viewModelScope.launch {
            // A failed lookup leaves isFavorite as the detail set it, which is false when the flag
            // was null.
            when (val favorites = userRepository.getFavorites()) {
                is Result.Success -> {
                    // Only membership by id is checked, so an empty favorites list gives false.
                    val exists = favorites.data.any { it.id == recipeId }
                    mutableState.update { it.copy(isFavorite = exists) }
                }

                is Result.Error -> Unit
                Result.Loading -> Unit
            }
        }
    }

    fun toggleFavorite() {
        val current = mutableState.value
        val recipe = current.recipe ?: return
        // Taps are ignored until a recipe is loaded and while a reload is running.
        if (current.isLoading) return
        if (!UserManager.isLoggedIn()) {
            mutableState.update { it.copy(showLoginPrompt = true) }
            return
        }
        viewModelScope.launch {
            mutableState.update { it.copy(isFavoriteUpdating = true) }
            // Both the choice of call and the later flip read the snapshot taken before launch. If
            // it was false, addFavorite runs and success sets isFavorite to true.
            when (val result = if (!current.isFavorite) {
                userRepository.addFavorite(recipe.id)
            } else {
                userRepository.removeFavorite(recipe.id)
            }) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            isFavorite = !current.isFavorite,
                            isFavoriteUpdating = false
                        )
                    }
                }

                is Result.Error -> {
                    // On failure isFavorite stays as it was, and the message goes into error.
                    mutableState.update {
                        it.copy(
                            isFavoriteUpdating = false,
                            error = result.message
                        )
                    }
                }

                Result.Loading -> Unit
            }
        }
    }

    /**
     * Only clears the login prompt and leaves the rest of the state untouched.
     */
    fun dismissLoginPrompt() {
        mutableState.update { it.copy(showLoginPrompt = false) }
    }
}
