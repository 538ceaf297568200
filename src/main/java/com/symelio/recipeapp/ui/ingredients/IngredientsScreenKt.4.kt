/*
 * Renders the ingredient management screen: a header with an add button, three summary counts, a
 * search field, a horizontal category row and a lazy list of ingredients, with add and
 * delete-confirm dialogs on top. Ingredient data comes from IngredientsViewModel's uiState flow,
 * while search text, selected category and dialog flags live in local remembered state. Each
 * recomposition re-filters the list from those values and hands it to addIngredientSection. The
 * add and delete dialogs write back through viewModel.addIngredient and
 * viewModel.deleteIngredient.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.symelio.recipeapp.api.UserIngredient

import java.util.Locale
import theme.AppColors
import theme.AppFontSizes
import theme.AppShapes
import theme.AppSpacing

@Composable
fun IngredientsScreen(
    onNavigateBack: () -> Unit,
    onIngredientClick: (UserIngredient) -> Unit = {}
) {
    // The view model is held with remember, so it lasts across recompositions but is rebuilt
    // whenever this composable leaves and re-enters the composition.
    val viewModel = remember { IngredientsViewModel() }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new emission recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var searchQuery by remember { mutableStateOf("") }
    // The value "all" switches the category filter off, because the filter below tests for it
    // before calling categorize.
    var activeCategory by remember { mutableStateOf("all") }
    var showAddDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var so the holder itself can be passed
    // to addIngredientSection; the delete confirmation later reads whatever string it holds at
    // that moment.
    val interactingIng = remember { mutableStateOf("") }

    // Recomputed on every recomposition, and an ingredient must pass both the category and the
    // search test. For example, the query " Egg " with category "all" keeps "eggplant".
    val filteredIngs = uiState.ingredients.filter { ing ->
        val catMatch = activeCategory == "all" || categorize(ing.name) == activeCategory
        // The query is trimmed first, so a query of only spaces matches everything. Lowercasing
        // with Locale.ROOT keeps the case-insensitive match independent of the device language.
        val searchMatch = searchQuery.trim().isBlank() || ing.name.lowercase(Locale.ROOT).contains(searchQuery.trim().lowercase(Locale.ROOT))
        catMatch && searchMatch
    }

    // Counts use the full ingredient list, not filteredIngs, so the summary cards ignore the
    // search text and the category.
    val totalCount = uiState.ingredients.size
    // A missing expiry counts as 7 days
    val urgentCount = uiState.ingredients.count { (it.expiryDays ?: 7) <= 3 }
    // With the default of 7, a missing expiry is counted as neither urgent nor fresh. Likewise an
    // item with 5 days left appears only in the total, since urgent needs 3 or fewer and fresh
    // needs more than 7.
    val freshCount  = uiState.ingredients.count { (it.expiryDays ?: 7) > 7 }

    // The Box stacks the dialogs declared after the Column on top of the page content.
    // navigationBarsPadding keeps the content clear of the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(AppColors.backgroundTop(), AppColors.backgroundTop().copy(alpha = 0.1f), AppColors.backgroundMiddle(), AppColors.backgroundBottom())))
            .navigationBarsPadding()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {

            // ── 顶部渐变框 ──
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                AppColors.headerBackground(),
                                AppColors.backgroundTop()
                            )
                        )
                    )
                    .border(3.dp, Brush.verticalGradient(listOf(AppColors.accent(), AppColors.accentEnd())), RoundedCornerShape(bottomEnd = AppShapes.cornerRadius(), bottomStart = AppShapes.cornerRadius()))
                    .padding(AppSpacing.screenPadding(), AppSpacing.screenPadding()),
            ) {
                // The weighted title column takes all remaining width, which pins the 50dp add
                // button to the right edge.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier.width(6.dp).height(32.dp)
                                    .background(Brush.verticalGradient(listOf(AppColors.accent(), AppColors.accentEnd())), RoundedCornerShape(3.dp))
                            )
                            Spacer(Modifier.width(AppSpacing.itemSpacing()))
                            Text("简厨食材仓库", color = AppColors.textPrimary(), fontSize = AppFontSizes.title(), fontWeight = FontWeight.Bold)
                        }
                        // The start padding of 6.dp plus itemSpacing equals the accent bar width
                        // plus the spacer, so the subtitle lines up under the title text.
                        Text(
                            "— 简厨精选 · 食材管理 —",
                            modifier = Modifier.padding(start = 6.dp + AppSpacing.itemSpacing(), top = AppSpacing.textSpacing()),
                            color = AppColors.textSecondary(),
                            fontSize = AppFontSizes.caption(),
                        )
                    }
                    // The shadow is applied before clip so the clip does not cut it off. Clickable
                    // comes after clip, so only the circle responds to taps, and a tap opens the
                    // add dialog.
                    Box(
                        modifier = Modifier.size(50.dp)
                            .shadow(
                                10.dp, CircleShape,
                                ambientColor = AppColors.accent().copy(alpha = 0.4f),
                                spotColor = AppColors.accent().copy(alpha = 0.4f),
                            )
                            .clip(CircleShape)
                            .background(AppColors.headerBackground()).border(2.dp, AppColors.accent(), CircleShape)
                            .clickable { showAddDialog = true }, contentAlignment = Alignment.Center,
                    ) { Text("+", color = AppColors.textPrimary(), fontSize = 26.sp, fontWeight = FontWeight.Bold) }
                }
            }

            // ── 统计数据 ──
            Row(modifier = Modifier.fillMaxWidth().padding(AppSpacing.screenPadding(), AppSpacing.sectionSpacing()), horizontalArrangement = Arrangement.spacedBy(AppSpacing.sectionSpacing())) {
                // Each card gets weight 1f, so the three cards split the row width equally.
                LabelledValueCard(Modifier.weight(1f), "食材总计", totalCount.toString(), AppColors.textPrimary(), AppColors.textPrimary())
                LabelledValueCard(Modifier.weight(1f), "即将过期", urgentCount.toString(), AppColors.warning(), AppColors.warningBackground())
                LabelledValueCard(Modifier.weight(1f), "新鲜食材", freshCount.toString(), Color(0xFF7A9E62), AppColors.freshBackground())
            }

            // ── 搜索栏 ──
            SearchBar(
                query = searchQuery, onQueryChange = { searchQuery = it }, onClear = { searchQuery = "" },
                modifier = Modifier.fillMaxWidth().padding(AppSpacing.screenPadding(), AppSpacing.sectionSpacing()),
            )

            // ── 分类标签栏 ──
            LazyRow(
                modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.sectionSpacing()),
                contentPadding = PaddingValues(horizontal = AppSpacing.screenPadding()),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing()),
            ) {
                // The callback writes activeCategory, which triggers recomposition and re-filters
                // filteredIngs.
                addRecentRow(totalCount, uiState, activeCategory) { activeCategory = it }
            }

            // ── 下方 LazyColumn ──
            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 120.dp)) {
                // The section receives the already filtered list plus the shared interactingIng
                // holder and the click callback. The 120dp bottom content padding lets the last
                // items scroll clear of the screen bottom.
                addIngredientSection(filteredIngs, uiState, activeCategory, showDeleteDialog, interactingIng, showAddDialog, searchQuery, onIngredientClick)
            }
        }

        // The dialog exists only while the flag is true. Dismissing it just clears the flag, while
        // onAdd sends the values to the view model first and then closes.
        if (showAddDialog) {
            AddIngredientDialog(
                onDismiss = { showAddDialog = false },
                onAdd = { name, quantity, unit ->
                    viewModel.addIngredient(name, quantity, unit)
                    showAddDialog = false
                },
            )
        }
        if (showDeleteDialog) {
            // Confirming deletes the entry identified by the current interactingIng value and then
            // hides the dialog. Dismissing leaves the list unchanged.
            showDeleteConfirmDialog(
                onDismiss = {
                    showDeleteDialog = false
                },
                onConfirm = {
                    viewModel.deleteIngredient(interactingIng.value)
                    showDeleteDialog = false
                },
            )
        }
    }
}
