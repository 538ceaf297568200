/*
 * Supplies helpers for the ingredients screen: a fixed category table, a keyword-based categorizer
 * and small callbacks that set the Compose MutableState values for the search field and the add
 * and delete dialogs. Two LazyListScope extensions build the rows. One adds a chip with a count
 * for each category. The other adds a header, then the filtered ingredient cards or an empty
 * state, up to four recommended recipes and a bottom spacer. Deleting takes two steps: a card's
 * delete action stores the id and opens the dialog, and confirmDelete then uses and clears that
 * id.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.symelio.recipeapp.api.UserIngredient
import com.symelio.recipeapp.bean.Recipe
import common.ChipConfig
import common.IngredientsUiState

internal fun ingredientKey(ingredient: UserIngredient): Any = ingredient.id

internal fun recipeId(it: Recipe): Any = it.id

/**
 * A linked map keeps insertion order, so the chips appear in this order with "all" first. Its keys
 * match the values categorize returns, except "other", which has no chip.
 */
internal val categories = linkedMapOf(
    "all" to ChipConfig("全部", Color(0xFF66BB6A)),
    "vegetable" to ChipConfig("蔬菜", Color(0xFF43A047)),
    "meat" to ChipConfig("肉类", Color(0xFFE53935)),
    "fruit" to ChipConfig("水果", Color(0xFFFB8C00)),
    "dairy" to ChipConfig("蛋奶", Color(0xFF1E88E5))
)

// Picks a category key by looking for known keywords in the ingredient name.
private fun categorize(name: String): String {
    // The lists are checked by substring in the order vegetable, meat, fruit, dairy. A name that
    // matches keywords from two lists takes the earlier one. A name that matches none gets "other"
    // and is counted only under "all".
    val veg = listOf("番茄","土豆","青菜","白菜","萝卜","茄子","洋葱","葱","蒜","姜","黄瓜","胡萝卜","蘑菇","椒","兰花","菜","蘑")
    val meat = listOf("猪肉","牛肉","羊肉","鸡","鸭","鱼","虾","肉","排骨","蛋","培根","火腿","牛排")
    val fruit = listOf("苹果","香蕉","橙","梨","葡萄","柠檬","草莓","西瓜","蓝莓")
    val dairy = listOf("奶","酪","黄油","酸奶","芝士")
    for (v in veg) if (name.contains(v)) return "vegetable"
    for (v in meat) if (name.contains(v)) return "meat"
    for (v in fruit) if (name.contains(v)) return "fruit"
    for (v in dairy) if (name.contains(v)) return "dairy"
    return "other"
}

// Number of ingredients shown on a category chip; "all" uses the given total.
internal fun categoryCount(total: Int, uiState: State<IngredientsUiState>, category: String): Int {
    // "all" returns the caller's total instead of counting, so it need not equal the sum of the
    // other chips.
    if (category == "all") return total
    // Runs categorize over every ingredient on each call, once for each chip.
    return uiState.value.ingredients.count { categorize(it.name) == category }
}

/**
 * Discards the text; nothing is stored.
 */
internal fun ignoreTextChange(it: String) {
}

internal fun openAddDialog(showAddDialogState: MutableState<Boolean>) {
    showAddDialogState.value = true
}

internal fun updateSearchQuery(searchQueryState: MutableState<String>, it: String) {
    searchQueryState.value = it
}

internal fun clearSearchQuery(searchQueryState: MutableState<String>) {
    searchQueryState.value = ""
}

internal fun closeAddDialog(showAddDialogState: MutableState<Boolean>) {
    showAddDialogState.value = false
}

internal fun submitNewIngredient(
    viewModel: IngredientsViewModel,
    showAddDialogState: MutableState<Boolean>,
    name: String,
    amount: String,
    expiryDays: Int?
) {
    viewModel.addIngredient(name, amount, expiryDays)
    // The dialog closes right after addIngredient is called.
    showAddDialogState.value = false
}

internal fun closeDeleteDialog(showDeleteDialogState: MutableState<Boolean>) {
    showDeleteDialogState.value = false
}

internal fun confirmDelete(
    viewModel: IngredientsViewModel,
    deleteTargetIdState: MutableState<String>,
    showDeleteDialogState: MutableState<Boolean>
) {
    // An empty target id means no card set one, so no delete is requested, though the dialog still
    // closes.
    if (deleteTargetIdState.value.length > 0) {
        viewModel.deleteIngredient(deleteTargetIdState.value)
    }
    showDeleteDialogState.value = false
    // Clearing the id makes a later confirm with no new card selection do nothing.
    deleteTargetIdState.value = ""
}

internal fun LazyListScope.addCategoryChips(
    total: Int,
    uiState: State<IngredientsUiState>,
    activeCategoryState: MutableState<String>
) {
    val entries = categories.entries.toList()
    // The count is recalculated for each chip. A chip is selected when the stored key equals its
    // entry key.
    items(entries) { entry ->
        CategoryChip(
            config = entry.value,
            count = categoryCount(total, uiState, entry.key),
            selected = activeCategoryState.value == entry.key,
            onClick = { activeCategoryState.value = entry.key }
        )
    }
}

internal fun LazyListScope.addIngredientSection(
    filtered: List<UserIngredient>,
    activeCategoryState: MutableState<String>,
    deleteTargetIdState: MutableState<String>,
    showDeleteDialogState: MutableState<Boolean>,
    searchQueryState: MutableState<String>,
    showAddDialogState: MutableState<Boolean>,
    uiState: State<IngredientsUiState>,
    onRecipeClick: (Recipe) -> Unit
) {
    item {
        IngredientsListHeader(activeCategory = activeCategoryState.value, count = filtered.size)
    }
    if (filtered.isNotEmpty()) {
        // Ingredient ids serve as lazy list keys, so they must be unique within filtered.
        items(filtered, key = ::ingredientKey) { ingredient ->
            IngredientCard(
                ingredient = ingredient,
                onDelete = {
                    deleteTargetIdState.value = ingredient.id
                    showDeleteDialogState.value = true
                }
            )
        }
    } else {
        // Shown instead of cards when filtered is empty; it gets the search query and can open the
        // add dialog.
        item {
            EmptyIngredientsState(
                searchQuery = searchQueryState.value,
                onAddClick = { showAddDialogState.value = true }
            )
        }
    }
    // The title and recipe rows are skipped entirely when there are no recommendations.
    if (uiState.value.recommendedRecipes.isNotEmpty()) {
        item { RecommendedRecipesTitle() }
        // Only the first four recommended recipes are listed.
        val recipes = uiState.value.recommendedRecipes.take(4)
        items(recipes, key = ::recipeId) { recipe ->
            RecipeCard(recipe = recipe, onClick = { onRecipeClick(recipe) })
        }
    }
    // Always added last, whichever rows come before it.
    item { BottomSpacer() }
}
