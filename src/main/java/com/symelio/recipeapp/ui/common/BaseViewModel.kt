/*
 * Lets each subclass supply its starting state through createInitialState and hands back a single
 * MutableStateFlow built from it.
 */
package com.symelio.recipeapp.ui.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class BaseViewModel<UiState, UiEvent> : ViewModel() {
    /**
     * Built on first access rather than in the constructor, so createInitialState does not run
     * from the base constructor, and each later call returns the same flow.
     */
    private val mutableStateLazy = lazy { createMutableState() }

    private val stateLazy = lazy {
        createState()
    }

    abstract fun createInitialState(): UiState

    private fun createMutableState(): MutableStateFlow<UiState> {
        return MutableStateFlow(createInitialState())
    }

    private fun createState(): StateFlow<UiState> {
        return getMutableState().asStateFlow()
    }

    fun getMutableState(): MutableStateFlow<UiState> {
        return mutableStateLazy.value
    }
}
