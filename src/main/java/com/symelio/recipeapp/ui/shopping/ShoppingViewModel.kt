/*
 * Manages a shopping list screen by mirroring the repository's list into a ShoppingUiState
 * StateFlow. The list loads once on construction and reloads after adds and bulk clears. Toggles
 * and deletes change the local list only after the repository reports success, and leave it
 * untouched on failure. showAddDialog is a flag that openAddDialog sets and dismissAddDialog resets.
 */
package com.symelio.recipeapp.ui.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.api.ShoppingItemData
import com.symelio.recipeapp.api.ShoppingRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class ShoppingUiState(
    val items: List<ShoppingItemData> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
    val showAddDialog: Boolean = false
)

class ShoppingViewModel(
    private val shoppingRepository: ShoppingRepository = ShoppingRepository()
) : ViewModel() {
    
    private val _state = MutableStateFlow(ShoppingUiState())
    val uiState: StateFlow<ShoppingUiState> = _state.asStateFlow()

    init {
        loadShoppingList()
    }

    fun loadShoppingList() {
        viewModelScope.launch {
            // error is cleared at the start of every load, so a failed add's message goes away
            // once the next reload begins.
            _state.update { it.copy(loading = true, error = null) }
            when (val r = shoppingRepository.getShoppingList()) {
                is Result.Success -> _state.update { it.copy(loading = false, items = r.data) }
                is Result.Error -> _state.update { it.copy(loading = false, error = r.message) }
                is Result.Loading -> {}
            }
        }
    }

    fun toggleChecked(item: ShoppingItemData) {
        viewModelScope.launch {
            // The request sends the inverse of the passed item's checked value. On success, the
            // matching entry in state takes that same value, as the server now holds it.
            when (val r = shoppingRepository.updateShoppingItem(item.id, !item.checked)) {
                is Result.Success -> _state.update { 
                    it.copy(items = it.items.map { i -> if (i.id == item.id) i.copy(checked = !item.checked) else i }) 
                }
                else -> {}
            }
        }
    }

    fun deleteItem(item: ShoppingItemData) {
        viewModelScope.launch {
            when (val r = shoppingRepository.deleteShoppingItem(item.id)) {
                is Result.Success -> _state.update { 
                    it.copy(items = it.items.filter { i -> i.id != item.id }) 
                }
                else -> {}
            }
        }
    }

    fun clearChecked() {
        viewModelScope.launch {
            // The ids are captured before any deletion starts. The deletions run one after another
            // and their results are ignored, so the reload that follows shows which items were
            // really removed.
            val checkedIds = _state.value.items.filter { it.checked }.map { it.id }
            checkedIds.forEach { id ->
                shoppingRepository.deleteShoppingItem(id)
            }
            loadShoppingList()
        }
    }

    fun addItem(name: String, amount: String, category: String) {
        viewModelScope.launch {
            when (val r = shoppingRepository.addShoppingItem(name, amount, category)) {
                is Result.Success -> {
                    // On success, showAddDialog is reset before the reload. On failure, a fixed error
                    // message is set and the list stays unchanged.
                    dismissAddDialog()
                    loadShoppingList()
                }
                is Result.Error -> _state.update { it.copy(error = "添加失败") }
                else -> {}
            }
        }
    }

    fun openAddDialog() {
        _state.update { it.copy(showAddDialog = true) }
    }

    fun dismissAddDialog() {
        _state.update { it.copy(showAddDialog = false) }
    }
}
