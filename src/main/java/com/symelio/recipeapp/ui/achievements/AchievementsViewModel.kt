/*
 * Loads the user's medals into an observable UI state when the view model is created, and again on
 * each call to loadMedals. Each load runs in viewModelScope. It first marks the state as loading
 * with no error, then stores either the medals or the error message and clears the loading flag.
 */
package com.symelio.recipeapp.ui.achievements

import achievements.AchievementsUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.api.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AchievementsViewModel(
    private val userRepository: UserRepository = UserRepository()
) : ViewModel() {
    private val _uiState = MutableStateFlow(AchievementsUiState())
    val uiState: StateFlow<AchievementsUiState> = _uiState.asStateFlow()

    init {
        loadMedals()
    }

    fun loadMedals() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            // On error, medals from an earlier successful load stay in place beside the message.
            when (val result = userRepository.getMedals()) {
                is Result.Success -> _uiState.update { it.copy(medals = result.data, isLoading = false) }
                is Result.Error -> _uiState.update { it.copy(error = result.message, isLoading = false) }
                is Result.Loading -> {}
            }
        }
    }
}
