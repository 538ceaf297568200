/*
 * Holds the profile screen state. It starts from the nickname, avatar and phone cached in
 * UserManager, then fetches the full profile through UserRepository for a logged-in user. Callers
 * collect state and may call refresh again to reload.
 */
package com.symelio.recipeapp.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.api.UserRepository
import com.symelio.recipeapp.bean.UserManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.account.ProfileUiState

class ProfileViewModel(
    private val userRepository: UserRepository = UserRepository()
) : ViewModel() {

    /**
     * Seeded from cached values so the screen has something to show before any network call
     * returns.
     */
    private val mutableState = MutableStateFlow(
        ProfileUiState(
            nickname = UserManager.getNickname(),
            avatar = UserManager.getAvatar(),
            phone = UserManager.getPhone()
        )
    )

    val state: StateFlow<ProfileUiState> = mutableState.asStateFlow()

    init {
        // Guests only get the cached fields, and no request is made.
        if (UserManager.isLoggedIn()) {
            refresh()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Clearing error here hides a message left by an earlier failure while the retry runs.
            mutableState.update { it.copy(isLoading = true, error = null) }
            when (val result = userRepository.getProfile()) {
                is Result.Success -> {
                    mutableState.update {
                        it.copy(
                            profile = result.data,
                            isLoading = false
                        )
                    }
                }

                is Result.Error -> {
                    // A failure keeps any profile loaded earlier and only sets the loading flag
                    // and message.
                    mutableState.update {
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
}
