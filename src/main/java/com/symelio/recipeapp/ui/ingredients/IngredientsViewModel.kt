/*
 * Holds the ingredient screen's state in one StateFlow and keeps it in step with two repositories.
 * Loading fetches the full ingredient list, then asks the recipe repository for recipes that match
 * the ingredient names. Adding triggers a fresh load, while deleting filters the list locally and
 * then recomputes the recommendations. Each operation runs in its own coroutine on viewModelScope,
 * and every state change goes through update on the shared flow, so results from overlapping calls
 * land in whatever order they finish.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.IngredientsUiState
import com.symelio.recipeapp.api.IngredientRepository
import com.symelio.recipeapp.api.RecipeRepository
import com.symelio.recipeapp.api.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IngredientsViewModel(
    private val ingredientRepository: IngredientRepository = IngredientRepository(),
    private val recipeRepository: RecipeRepository = RecipeRepository()
) : ViewModel() {
    
    /**
     * Private mutable flow; views observe only the read-only uiState exposed below.
     */
    private val _uiState = MutableStateFlow(IngredientsUiState())
    val uiState: StateFlow<IngredientsUiState> = _uiState.asStateFlow()
    
    /**
     * Loading starts as soon as the view model is created, so the screen gets data without an
     * explicit call.
     */
    init {
        loadIngredients()
    }
    
    fun loadIngredients() {
        viewModelScope.launch {
            // Clearing error here means a message from an earlier failure disappears as soon as a
            // retry begins.
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            when (val result = ingredientRepository.getIngredients()) {
                is Result.Success -> {
                    _uiState.update { it.copy(ingredients = result.data, isLoading = false) }
                    // Recommendations are requested only after a successful load; on error the
                    // previous recommendedRecipes are kept unchanged.
                    updateRecommendations(result.data)
                }
                is Result.Error -> {
                    _uiState.update { it.copy(isLoading = false, error = result.message) }
                }
                is Result.Loading -> {}
            }
        }
    }
    
    fun addIngredient(name: String, amount: String, daysLeft: Int?, onAdded: () -> Unit = {}) {
        viewModelScope.launch {
            when (val result = ingredientRepository.addIngredient(name, amount, daysLeft)) {
                is Result.Success -> {
                    // The dialog closes (onAdded) before reloading; the reload then resets error
                    // and sets isLoading, so the list is fetched again rather than patched
                    // locally.
                    hideAddDialog()
                    onAdded()
                    loadIngredients()
                }
                is Result.Error -> {
                    // A failure sets a fixed error message but leaves the dialog open and does not
                    // call onAdded.
                    _uiState.update { it.copy(error = "添加失败") }
                }
                is Result.Loading -> {}
            }
        }
    }
    
    fun deleteIngredient(id: String) {
        viewModelScope.launch {
            when (ingredientRepository.deleteIngredient(id)) {
                is Result.Success -> {
                    // Delete patches the list in place without reloading, then recomputes
                    // recommendedRecipes from the ingredients that are left.
                    _uiState.update { 
                        it.copy(ingredients = it.ingredients.filter { ingredient -> ingredient.id != id })
                    }
                    // Reads the value after the update, so the names passed on come from the
                    // filtered list; for example, three ingredients minus the deleted one leaves
                    // two names.
                    updateRecommendations(_uiState.value.ingredients)
                }
                is Result.Error -> {}
                is Result.Loading -> {}
            }
        }
    }
    
    /**
     * Launches its own coroutine, so callers return before the recipes arrive; an empty ingredient
     * list still sends a request with no names.
     */
    private fun updateRecommendations(ingredients: List<com.symelio.recipeapp.api.UserIngredient>) {
        viewModelScope.launch {
            val ingredientNames = ingredients.map { it.name }
            when (val result = recipeRepository.getRecipesByIngredients(ingredientNames)) {
                is Result.Success -> {
                    _uiState.update { it.copy(recommendedRecipes = result.data) }
                }
                is Result.Error -> {
                    // A failed lookup empties the recommendations rather than leaving the earlier
                    // ones on screen.
                    _uiState.update { it.copy(recommendedRecipes = emptyList()) }
                }
                is Result.Loading -> {}
            }
        }
    }

    // Only hides the add dialog; the error is left as it is
    fun hideAddDialog() {
        _uiState.update { it.copy(showAddDialog = false) }
    }
}
