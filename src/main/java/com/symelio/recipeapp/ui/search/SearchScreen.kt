/*
 * Draws the recipe search screen in Jetpack Compose from the state of SearchViewModel.
 * SearchScreen reads one state object and, under a fixed search bar, shows one of two bodies: a
 * keyword panel of history and hot keywords, or the result section once hasSearched is set. Every
 * user action goes back up as a callback to the view model: typing updates the keyword, submitting
 * or tapping a chip starts a search, and chip and clear buttons edit history. None of the
 * composables below remembers state of its own. Opening a recipe and leaving the screen go out
 * through the two navigation lambdas.
 */
package com.symelio.recipeapp.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.symelio.recipeapp.bean.Recipe
import app.common.RecipeComposables.CenteredText
import app.common.RecipeCard
import app.search.ui.SearchComposables
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing

@Composable
fun SearchScreen(
    onNavigateBack: () -> Unit,
    onNavigateToRecipe: (String) -> Unit
) {
    // viewModel() scopes this view model to the screen's back stack entry, so the keyword and
    // results outlive a trip to a recipe and back or a rotation, and it is cleared with the entry.
    val viewModel: SearchViewModel = viewModel()
    // Collection pauses while the lifecycle is below STARTED, so the screen does not recompose in
    // the background; each new state object redraws from here down.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // The controller can be null when no software keyboard is available, which is why submitSearch
    // calls it with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Used for the IME action and the search button. It hides the keyboard first so the results
    // are not covered, then calls search with no argument on the keyword already held in state.
    fun submitSearch() {
        keyboardController?.hide()
        viewModel.search()
    }

    // A chip tap has not gone through the text field, so the keyword is written into state first,
    // which makes the bar show it. The same keyword is then passed to search directly.
    fun selectKeyword(keyword: String) {
        viewModel.updateKeyword(keyword)
        viewModel.search(keyword)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.tone21)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.Start
    ) {
        SearchBar(
            keyword = uiState.keyword,
            onKeywordChange = { viewModel.updateKeyword(it) },
            onSearch = { submitSearch() },
            onBack = onNavigateBack
        )

        // This flag alone picks the body: false shows the keyword panel and true shows results.
        // Loading and errors are handled inside the result section, not here.
        if (uiState.hasSearched) {
            SearchResultSection(
                keyword = uiState.keyword,
                isLoading = uiState.isLoading,
                results = uiState.results,
                error = uiState.error,
                onRecipeClick = onNavigateToRecipe,
                onClear = { viewModel.clearKeyword() }
            )
        } else {
            KeywordPanel(
                history = uiState.history,
                hotKeywords = uiState.hotKeywords,
                onKeywordClick = { selectKeyword(it) },
                onHistoryRemove = { viewModel.removeHistory(it) },
                onHistoryClear = { viewModel.clearHistory() }
            )
        }
    }
}

/**
 * Stateless bar. The text comes in as keyword and every edit goes out through onKeywordChange, so
 * the field shows whatever the view model holds.
 */
@Composable
private fun SearchBar(
    keyword: String,
    onKeywordChange: (String) -> Unit,
    onSearch: () -> Unit,
    onBack: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.tone22,
        shadowElevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.dim16, AppSpacing.dim8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, content = SearchComposables.backIcon)
            Spacer(Modifier.width(AppSpacing.dim8))
            // weight(1f) lets the field take the width left after the back button, the spacers and
            // the search button.
            OutlinedTextField(
                value = keyword,
                onValueChange = onKeywordChange,
                modifier = Modifier.weight(1f),
                placeholder = SearchComposables.placeholderText,
                leadingIcon = SearchComposables.searchIcon,
                trailingIcon = {
                    if (keyword.isNotEmpty()) {
                        // Clearing only sends an empty keyword. It does not search, and the icon
                        // disappears once the keyword is empty.
                        IconButton(onClick = { onKeywordChange("") }, content = SearchComposables.clearIcon)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                singleLine = true,
                shape = RoundedCornerShape(AppShapes.spacing32),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = AppColors.tone21,
                    unfocusedContainerColor = AppColors.tone21,
                    cursorColor = AppColors.tone01,
                    focusedBorderColor = AppColors.tone01,
                    unfocusedBorderColor = AppColors.tone07
                )
            )
            Spacer(Modifier.width(AppSpacing.dim8))
            // Does the same as the keyboard's Search action, so both paths hide the keyboard
            // through submitSearch.
            TextButton(onClick = onSearch, content = SearchComposables.searchButtonText)
        }
    }
}

/**
 * A title on the left with an optional text action on the right. When actionText is null, no
 * button is drawn and onAction is never used.
 */
@Composable
private fun TitleBar(title: String, actionText: String?, onAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = AppColors.tone25,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        if (actionText != null) {
            TextButton(onClick = onAction) {
                Text(text = actionText, color = AppColors.tone27, fontSize = 13.sp)
            }
        }
    }
}

// A section title with no action; given a home route, a back button stands before it.
@Composable
fun TitleBarSimple(title: String, homeRoute: String?, onNavigateBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (homeRoute != null) {
            IconButton(onClick = onNavigateBack, content = SearchComposables.backIcon)
        }
        // actionText is null here, so passing onNavigateBack as onAction never triggers it.
        TitleBar(title = title, actionText = null, onAction = onNavigateBack)
    }
}

/**
 * Lays out keyword chips that wrap onto new lines by width. A remove button is attached only when
 * both removable is true and a handler exists.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun KeywordFlow(
    keywords: List<String>,
    onKeywordClick: (String) -> Unit,
    onKeywordRemove: ((String) -> Unit)?,
    removable: Boolean
) {
    // Int.MAX_VALUE sets no per-row count limit, so a row breaks only when the next chip does not
    // fit.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.dim8),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.dim8),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        keywords.forEach { keyword ->
            KeywordChip(
                text = keyword,
                onClick = { onKeywordClick(keyword) },
                // The remove button is only shown for removable chips with a handler
                onRemove = if (removable && onKeywordRemove != null) {
                    { onKeywordRemove(keyword) }
                } else {
                    null
                }
            )
        }
    }
}

/**
 * A whole chip tap selects the keyword. The optional small remove button sits inside the same
 * clickable surface.
 */
@Composable
private fun KeywordChip(text: String, onClick: () -> Unit, onRemove: (() -> Unit)?) {
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(AppShapes.spacing32),
        color = AppColors.tone07
    ) {
        Row(
            modifier = Modifier.padding(AppSpacing.dim16, AppSpacing.dim4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text, color = AppColors.tone25, fontSize = 13.sp)
            if (onRemove != null) {
                Spacer(Modifier.width(AppSpacing.dim4))
                // The inner button takes the tap for itself, so pressing remove does not also fire
                // the chip's onClick and start a search.
                IconButton(
                    onClick = onRemove,
                    modifier = Modifier.size(16.dp),
                    content = SearchComposables.deleteIcon
                )
            }
        }
    }
}

/**
 * Shows the outcome of a search. The keyword is passed in only to be echoed in the messages.
 */
@Composable
private fun SearchResultSection(
    keyword: String,
    isLoading: Boolean,
    results: List<Recipe>,
    error: String?,
    onRecipeClick: (String) -> Unit,
    onClear: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Branches are tried in order, so loading wins over a leftover error and an error wins
        // over an empty list. For example, isLoading false, error null and an empty list give the
        // not-found message with the keyword.
        when {
            isLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.tone01)
                }
            }
            error != null -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(AppSpacing.dim24),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = error, color = AppColors.tone31, fontSize = 14.sp)
                }
            }
            results.isEmpty() -> {
                // Reached only when nothing is loading, there is no error and the list is empty.
                CenteredText("没有找到 \"$keyword\" 相关菜谱")
            }
            else -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.tone21
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(AppSpacing.dim16, AppSpacing.dim8),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The header counts results.size. For three recipes and keyword "egg",
                            // it reads that 3 results were found for "egg".
                            Text(
                                text = "为 \"$keyword\" 找到 ${results.size} 个结果",
                                color = AppColors.tone27,
                                fontSize = 12.sp
                            )
                            // The header's back-text button calls clearKeyword on the view model
                            // through onClear.
                            TextButton(onClick = onClear, content = SearchComposables.backButtonText)
                        }
                    }
                    // Fixed(1) makes a single column, so each card spans the full width and only
                    // the vertical spacing shows.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(1),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(AppSpacing.dim16),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.dim8),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.dim8)
                    ) {
                        // Recipe ids serve as item keys. Lazy layouts require keys to be unique,
                        // so two results with the same id would fail at layout.
                        items(results, key = { it.id }) { recipe ->
                            RecipeCard(
                                recipe = recipe,
                                onClick = { onRecipeClick(recipe.id) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds the panel's rows to the given LazyListScope in order: history title, history chips, hot
 * header, hot chips. That is four items with history, or two without.
 */
private fun buildKeywordItems(
    history: List<String>,
    onHistoryClear: () -> Unit,
    onKeywordClick: (String) -> Unit,
    onHistoryRemove: (String) -> Unit,
    hotKeywords: List<String>,
    listScope: LazyListScope
) {
    // With empty history, neither the history title nor its clear action appears.
    if (history.isNotEmpty()) {
        listScope.item {
            TitleBar(
                title = "搜索历史",
                actionText = "清空",
                onAction = onHistoryClear
            )
            // Each spacer lives inside its own item, so the gap stays attached to the row above
            // it.
            Spacer(Modifier.height(AppSpacing.dim8))
        }
        listScope.item {
            KeywordFlow(
                keywords = history,
                onKeywordClick = { onKeywordClick(it) },
                onKeywordRemove = onHistoryRemove,
                removable = true
            )
            Spacer(Modifier.height(AppSpacing.dim24))
        }
    }
    // The hot section is always added, even when hotKeywords is empty, which leaves a header over
    // an empty flow.
    listScope.item(content = SearchComposables.hotSearchHeader)
    listScope.item {
        KeywordFlow(
            keywords = hotKeywords,
            onKeywordClick = { onKeywordClick(it) },
            onKeywordRemove = null,
            removable = false
        )
    }
}

/**
 * Before any search, shows the history and hot keywords as one scrolling list. Taps, removals and
 * the clear action go straight to the callbacks.
 */
@Composable
fun KeywordPanel(
    history: List<String>,
    hotKeywords: List<String>,
    onKeywordClick: (String) -> Unit,
    onHistoryRemove: (String) -> Unit,
    onHistoryClear: () -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(AppSpacing.dim16)
    ) {
        // this is the LazyColumn's scope, so the helper's items become this list's rows.
        buildKeywordItems(history, onHistoryClear, onKeywordClick, onHistoryRemove, hotKeywords, this)
    }
}
