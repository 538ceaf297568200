/*
 * Renders one saved ingredient as a card, with its category icon, name, amount, remaining days and
 * a shelf-life bar, plus a tap target that calls back to delete it. The shared categories map
 * supplies the icon for the category that categorize returns for the ingredient name. The expiry
 * count drives three outputs that are derived once at the top of IngredientCard: the day text, its
 * status colour and the bar's fill fraction.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.common.RecipeCard
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.theme.AppTypography
import app.ui.CategoryConfig
import app.ui.ComposableLambdas
import app.ui.IngredientsUiState
import com.symelio.recipeapp.api.UserIngredient
import com.symelio.recipeapp.bean.Recipe
import java.util.Locale

/**
 * Stateless: everything shown comes from the ingredient and the categories map, and deletion is
 * only reported through onDelete. Parent code must remove the item itself.
 */
@Composable
fun IngredientCard(
    ingredient: UserIngredient,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The map must hold an "other" entry. A category missing from the map falls back to it, and if
    // "other" is also absent the !! throws during composition.
    val config = categories[categorize(ingredient.name)] ?: categories["other"]!!
    // A missing expiry is shown as 7 days. That gives a warning colour, because 7 is not above 7,
    // and a bar fill of 7/30, about 0.23.
    val daysLeft = ingredient.expiryDays ?: 7
    // Remaining share of a 30-day shelf life, drawn as the progress bar
    val progress = (daysLeft.coerceIn(0, 30) / 30f).coerceIn(0f, 1f)
    // Colour bands: 8 or more days is fresh, 4 to 7 is warning, and 3 or fewer, including zero and
    // negative counts, is danger.
    val statusColor = when {
        daysLeft > 7 -> AppColors.fresh
        daysLeft > 3 -> AppColors.warning
        else -> AppColors.danger
    }
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.card),
        color = AppColors.cardBackground,
        shadowElevation = 10.dp
    ) {
        // The outline uses the same rounded shape as the Surface so its corners line up. Padding
        // comes after the border so the content sits inside the outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.5.dp, AppColors.softAccent, RoundedCornerShape(AppShapes.card))
                .padding(AppSpacing.contentPadding)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shadow is applied before clip so it is not cut away by the circular clip.
                // Background and border then paint inside the clipped circle.
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .shadow(
                            8.dp,
                            CircleShape,
                            ambientColor = Color(0x4D8B0000),
                            spotColor = Color(0x4D8B0000)
                        )
                        .clip(CircleShape)
                        .background(AppColors.primaryLight)
                        .border(2.dp, AppColors.primary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(config.emoji, fontSize = 28.sp)
                }
                Spacer(Modifier.width(AppSpacing.contentPadding))
                // Weight gives the text column whatever width is left after the icon and the
                // delete button. A long name is then ellipsized instead of pushing the button off
                // the card.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        ingredient.name,
                        color = AppColors.textPrimary,
                        fontSize = AppTypography.fontSizeMedium,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(Modifier.height(6.dp))
                    Row(
                        modifier = Modifier
                            .background(AppColors.softAccent, RoundedCornerShape(AppShapes.chip))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            Modifier
                                .width(4.dp)
                                .height(14.dp)
                                .background(AppColors.primary, RoundedCornerShape(2.dp))
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            ingredient.amount,
                            color = AppColors.textSecondary,
                            fontSize = AppTypography.fontSizeSmall
                        )
                    }
                    Spacer(Modifier.height(6.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("🕐", fontSize = 12.sp)
                        Spacer(Modifier.width(4.dp))
                        // Shows the raw day count, which is not clamped to 0 to 30 like the bar. A
                        // count of 45 reads 45 here while the bar is full.
                        Text(
                            "剩余 $daysLeft 天",
                            color = statusColor,
                            fontSize = AppTypography.fontSizeSmall,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Spacer(Modifier.height(6.dp))
                    // Clipping the track keeps the gradient fill's ends inside its rounded
                    // corners.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(5.dp)
                            .clip(RoundedCornerShape(2.5.dp))
                            .background(AppColors.trackBackground)
                    ) {
                        // Fills the fraction of track width given by progress. For example, 12
                        // days gives 0.4, 45 days gives 1.0 (full), and -2 days gives 0 (empty).
                        Box(
                            Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(progress)
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(AppColors.gradientStart, AppColors.primaryLight, AppColors.gradientEnd)
                                    ),
                                    RoundedCornerShape(2.5.dp)
                                )
                        )
                    }
                }
                Spacer(Modifier.width(AppSpacing.itemGap))
                // Clickable comes after clip, so the press ripple follows the rounded button
                // shape. The whole 40dp box is the tap area, and it calls onDelete directly.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(AppShapes.button))
                        .background(AppColors.softAccent)
                        .border(1.dp, AppColors.primary, RoundedCornerShape(AppShapes.button))
                        .clickable(onClick = onDelete),
                    contentAlignment = Alignment.Center
                ) {
                    Text("⋯", color = AppColors.primary, fontSize = 18.sp)
                }
            }
        }
    }
}

/*
 * Renders the ingredient management screen: a header with an add button, three summary counts, a
 * search field, a horizontal category row and a lazy list of ingredients, with add and
 * delete-confirm dialogs on top. Ingredient data comes from IngredientsViewModel's uiState flow,
 * while search text, selected category and dialog flags live in local remembered state. Each
 * recomposition re-filters the list from those values and hands it to addIngredientSection. The
 * add and delete dialogs write back through viewModel.addIngredient and
 * viewModel.deleteIngredient.
 */
@Composable
fun IngredientsScreen(
    onNavigateBack: () -> Unit,
    onRecipeClick: (String) -> Unit
) {
    // The view model is held with remember, so it lasts across recompositions but is rebuilt
    // whenever this composable leaves and re-enters the composition.
    val viewModel = remember { IngredientsViewModel() }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new emission recomposes the screen.
    // The states are kept as MutableState objects rather than delegated vars so the holders
    // themselves can be passed to addCategoryChips, addIngredientSection and the helpers below.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val searchQuery = remember { mutableStateOf("") }
    // The value "all" switches the category filter off, because the filter below tests for it
    // before calling categorize.
    val activeCategory = remember { mutableStateOf("all") }
    val showAddDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // The id of the ingredient a card asked to delete; the delete confirmation later reads
    // whatever string it holds at that moment.
    val deleteTargetId = remember { mutableStateOf("") }

    // Recomputed on every recomposition, and an ingredient must pass both the category and the
    // search test. For example, the query " Egg " with category "all" keeps "eggplant".
    val filteredIngs = uiState.value.ingredients.filter { ing ->
        val catMatch = activeCategory.value == "all" || categorize(ing.name) == activeCategory.value
        // The query is trimmed first, so a query of only spaces matches everything. Lowercasing
        // with Locale.ROOT keeps the case-insensitive match independent of the device language.
        val searchMatch = searchQuery.value.trim().isBlank() || ing.name.lowercase(Locale.ROOT).contains(searchQuery.value.trim().lowercase(Locale.ROOT))
        catMatch && searchMatch
    }

    // Counts use the full ingredient list, not filteredIngs, so the summary cards ignore the
    // search text and the category.
    val totalCount = uiState.value.ingredients.size
    // A missing expiry counts as 7 days
    val urgentCount = uiState.value.ingredients.count { (it.expiryDays ?: 7) <= 3 }
    // With the default of 7, a missing expiry is counted as neither urgent nor fresh. Likewise an
    // item with 5 days left appears only in the total, since urgent needs 3 or fewer and fresh
    // needs more than 7.
    val freshCount  = uiState.value.ingredients.count { (it.expiryDays ?: 7) > 7 }

    // The Box stacks the dialogs declared after the Column on top of the page content.
    // navigationBarsPadding keeps the content clear of the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(AppColors.backgroundTop, AppColors.backgroundTop.copy(alpha = 0.1f), AppColors.backgroundMiddle, AppColors.backgroundBottom)))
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
                                AppColors.headerBackground,
                                AppColors.backgroundTop
                            )
                        )
                    )
                    .border(3.dp, Brush.verticalGradient(listOf(AppColors.accent, AppColors.accentEnd)), RoundedCornerShape(bottomEnd = AppShapes.cornerRadius, bottomStart = AppShapes.cornerRadius))
                    .padding(AppSpacing.screenPadding, AppSpacing.screenPadding),
            ) {
                // The weighted title column takes all remaining width, which pins the 50dp add
                // button to the right edge.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier.width(6.dp).height(32.dp)
                                    .background(Brush.verticalGradient(listOf(AppColors.accent, AppColors.accentEnd)), RoundedCornerShape(3.dp))
                            )
                            Spacer(Modifier.width(AppSpacing.itemSpacing))
                            Text("简厨食材仓库", color = AppColors.textPrimary, fontSize = AppTypography.title, fontWeight = FontWeight.Bold)
                        }
                        // The start padding of 6.dp plus itemSpacing equals the accent bar width
                        // plus the spacer, so the subtitle lines up under the title text.
                        Text(
                            "— 简厨精选 · 食材管理 —",
                            modifier = Modifier.padding(start = 6.dp + AppSpacing.itemSpacing, top = AppSpacing.textSpacing),
                            color = AppColors.textSecondary,
                            fontSize = AppTypography.caption,
                        )
                    }
                    // The shadow is applied before clip so the clip does not cut it off. Clickable
                    // comes after clip, so only the circle responds to taps, and a tap opens the
                    // add dialog.
                    Box(
                        modifier = Modifier.size(50.dp)
                            .shadow(
                                10.dp, CircleShape,
                                ambientColor = AppColors.accent.copy(alpha = 0.4f),
                                spotColor = AppColors.accent.copy(alpha = 0.4f),
                            )
                            .clip(CircleShape)
                            .background(AppColors.headerBackground).border(2.dp, AppColors.accent, CircleShape)
                            .clickable { openAddDialog(showAddDialog) }, contentAlignment = Alignment.Center,
                    ) { Text("+", color = AppColors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold) }
                }
            }

            // ── 统计数据 ──
            Row(modifier = Modifier.fillMaxWidth().padding(AppSpacing.screenPadding, AppSpacing.sectionSpacing), horizontalArrangement = Arrangement.spacedBy(AppSpacing.sectionSpacing)) {
                // Each card gets weight 1f, so the three cards split the row width equally.
                LabelledValueCard(Modifier.weight(1f), "食材总计", totalCount.toString(), AppColors.textPrimary, AppColors.textPrimary)
                LabelledValueCard(Modifier.weight(1f), "即将过期", urgentCount.toString(), AppColors.warning, AppColors.warningBackground)
                LabelledValueCard(Modifier.weight(1f), "新鲜食材", freshCount.toString(), AppColors.fresh, AppColors.freshBackground)
            }

            // ── 搜索栏 ──
            SearchBar(
                query = searchQuery.value, onQueryChange = { updateSearchQuery(searchQuery, it) }, onClear = { clearSearchQuery(searchQuery) },
                modifier = Modifier.fillMaxWidth().padding(AppSpacing.screenPadding, AppSpacing.sectionSpacing),
            )

            // ── 分类标签栏 ──
            LazyRow(
                modifier = Modifier.fillMaxWidth().padding(vertical = AppSpacing.sectionSpacing),
                contentPadding = PaddingValues(horizontal = AppSpacing.screenPadding),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
            ) {
                // A chip writes activeCategory, which triggers recomposition and re-filters
                // filteredIngs.
                addCategoryChips(totalCount, uiState, activeCategory)
            }

            // ── 下方 LazyColumn ──
            LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 120.dp)) {
                // The section receives the already filtered list plus the shared deleteTargetId
                // holder and the click callback, which hands on the recipe's id. The 120dp bottom
                // content padding lets the last items scroll clear of the screen bottom.
                addIngredientSection(filteredIngs, activeCategory, deleteTargetId, showDeleteDialog, searchQuery, showAddDialog, uiState) { onRecipeClick(it.id) }
            }
        }

        // The dialog exists only while the flag is true. Dismissing it just clears the flag, while
        // onConfirm sends the values to the view model, and the dialog closes once they are added.
        if (showAddDialog.value) {
            AddIngredientDialog(
                onDismiss = { closeAddDialog(showAddDialog) },
                onConfirm = { name, amount, expiryDays ->
                    submitNewIngredient(viewModel, showAddDialog, name, amount, expiryDays)
                },
                error = uiState.value.error,
            )
        }
        if (showDeleteDialog.value) {
            // Confirming deletes the entry identified by the current deleteTargetId value and then
            // hides the dialog. Dismissing leaves the list unchanged.
            showDeleteConfirmDialog(
                onDismiss = {
                    closeDeleteDialog(showDeleteDialog)
                },
                onConfirm = {
                    confirmDelete(viewModel, deleteTargetId, showDeleteDialog)
                },
            )
        }
    }
}

/*
 * Supplies helpers for the ingredients screen: a fixed category table, a keyword-based categorizer
 * and small callbacks that set the Compose MutableState values for the search field and the add
 * and delete dialogs. Two LazyListScope extensions build the rows. One adds a chip with a count
 * for each category. The other adds a header, then the filtered ingredient cards or an empty
 * state, up to four recommended recipes and a bottom spacer. Deleting takes two steps: a card's
 * delete action stores the id and opens the dialog, and confirmDelete then uses and clears that
 * id.
 */
internal fun ingredientKey(ingredient: UserIngredient): Any = ingredient.id

internal fun recipeId(recipe: Recipe): Any = recipe.id

// Picks a category key by looking for known keywords in the ingredient name.
private fun categorize(name: String): String {
    // The lists are checked by substring in the order vegetable, meat, fruit, dairy. A name that
    // matches keywords from two lists takes the earlier one. A name that matches none gets "other".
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
internal fun ignoreTextChange(text: String) {
}

internal fun openAddDialog(showAddDialogState: MutableState<Boolean>) {
    showAddDialogState.value = true
}

internal fun updateSearchQuery(searchQueryState: MutableState<String>, query: String) {
    searchQueryState.value = query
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
    // The dialog closes once the ingredient is added; after a failure it stays open with the error.
    viewModel.addIngredient(name, amount, expiryDays) { showAddDialogState.value = false }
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
                },
                modifier = Modifier.padding(AppSpacing.dim24, AppSpacing.dim16)
            )
        }
    } else {
        // Shown instead of cards when filtered is empty; it gets the search query and can open the
        // add dialog.
        item {
            IngredientsEmptyState(
                searchQuery = searchQueryState.value,
                onAddClick = { showAddDialogState.value = true }
            )
        }
    }
    // The title and recipe rows are skipped entirely when there are no recommendations.
    if (uiState.value.recommendedRecipes.isNotEmpty()) {
        item(content = ComposableLambdas.headerLambda)
        // Only the first four recommended recipes are listed.
        val recipes = uiState.value.recommendedRecipes.take(4)
        items(recipes, key = ::recipeId) { recipe ->
            RecipeCard(recipe = recipe, onClick = { onRecipeClick(recipe) }, modifier = Modifier.padding(AppSpacing.dim24, AppSpacing.dim16))
        }
    }
    // Always added last, whichever rows come before it.
    item(content = ComposableLambdas.spacerLambda)
}

// Title row of the ingredient list: the active category's label and how many items are shown.
@Composable
fun IngredientsListHeader(activeCategory: String, count: Int) {
    // A category key not found in the map falls back to "全部", so the title reads "全部食材".
    val catLabel = categories[activeCategory]?.label ?: "全部"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.dim24, vertical = AppSpacing.dim16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Accent bar 6 dp wide. The 3 dp corner radius is half the width, so both ends come
        // out fully rounded.
        Box(
            modifier = Modifier
                .width(6.dp)
                .height(26.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(AppColors.tone02, AppColors.tone01),
                    ),
                    RoundedCornerShape(3.dp),
                ),
        )
        Spacer(modifier = Modifier.width(AppSpacing.dim8))
        Text(
            text = "${catLabel}食材",
            color = AppColors.tone25,
            fontSize = AppTypography.textSize20,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.width(AppSpacing.dim8))
        // Modifier order matters here. The background fills the outer bounds, then the padding
        // is applied, so the border outlines the padded text area rather than the background
        // edge.
        Text(
            text = "共 $count 项",
            modifier = Modifier
                .background(AppColors.tone07, RoundedCornerShape(AppShapes.spacing8))
                .padding(horizontal = AppSpacing.dim8, vertical = 4.dp)
                .border(1.dp, AppColors.tone04, RoundedCornerShape(AppShapes.spacing8)),
            color = AppColors.tone04,
            fontSize = AppTypography.textSize12,
        )
    }
}

/*
 * Defines a fixed map from category key to a CategoryConfig of display label, emoji and accent colour,
 * and a private chip composable that renders one config with selection styling and an optional
 * count badge. The caller owns selection and click handling by passing selected and onClick, and
 * the chip only animates between its two colour states. A small helper at the end calls onDismiss
 * only when a shared MutableState flag allows it.
 */
/**
 * 分类定义
 */
val categories = mapOf(
    "all" to CategoryConfig("全部", "📦", AppColors.categoryAll),
    "vegetable" to CategoryConfig("蔬菜", "🥬", Color(0xFF78A84F)),
    "meat" to CategoryConfig("肉蛋", "🥩", AppColors.primary),
    "fruit" to CategoryConfig("水果", "🍎", Color(0xFFFF9B6A)),
    "dairy" to CategoryConfig("奶制品", "🥛", Color(0xFFFFB894)),
    "other" to CategoryConfig("其他", "📦", AppColors.categoryOther)
)

/**
 * 分类Chip
 */
@Composable
private fun CategoryChip(
    config: CategoryConfig,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Both colours animate whenever selected flips, so toggling a chip fades rather than snaps,
    // while the border colour below is not animated and switches at once.
    val bgColor by animateColorAsState(
        targetValue = if (selected) AppColors.primary else AppColors.chipBackground,
        label = "chipBg"
    )
    val textColor by animateColorAsState(
        targetValue = if (selected) Color.White else AppColors.textPrimary,
        label = "chipText"
    )
    
    // Clip comes before background and border so the fill is cut to the rounded corners, and
    // clickable sits before padding so the whole 44dp-high chip, padding included, takes taps.
    Row(
        modifier = Modifier
            .height(44.dp)
            .clip(RoundedCornerShape(AppShapes.chipCorner))
            .background(bgColor)
            .border(
                width = 1.5.dp,
                color = if (selected) AppColors.selectedBorder else AppColors.border,
                shape = RoundedCornerShape(AppShapes.chipCorner)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.chipPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(text = config.emoji, fontSize = 16.sp)
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = config.label,
            fontSize = AppTypography.labelSize,
            color = textColor,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        
        // The badge appears only for positive counts, so a zero or negative count shows just the
        // emoji and label and the chip is narrower.
        if (count > 0) {
            Spacer(modifier = Modifier.width(6.dp))
            Box(
                modifier = Modifier
                    .background(
                        color = if (selected) AppColors.selectedBadge else AppColors.badgeBackground,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                Text(
                    text = count.toString(),
                    fontSize = AppTypography.badgeSize,
                    color = if (selected) AppColors.primary else AppColors.textSecondary
                )
            }
        }
    }
}

// Dismisses only while the expiry picker is not shown.
fun dismissExpiryPicker(onDismiss: () -> Unit, showExpiryPicker: MutableState<Boolean>) {
    // The flag is only read and never reset here, so while it is true every call does nothing, and
    // the caller must set it to false before a later call can reach onDismiss.
    if (!showExpiryPicker.value) {
        onDismiss()
    }
}

/*
 * Draws a stateless search input: the caller owns the query string and gets every edit through
 * onQueryChange, and the field only shows what it is passed back. The placeholder and the clear
 * button both depend on whether the query is empty, so they never appear together. Clearing is
 * handed to onClear instead of being done here.
 */
// Rounded search field with a placeholder, and a clear button shown while the query is not empty.
@Composable
fun SearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 52dp height is added after the caller's modifier.
    Surface(
        modifier = modifier
            .height(52.dp),
        shape = RoundedCornerShape(AppShapes.medium),
        color = AppColors.surface,
        shadowElevation = 8.dp,
    ) {
        // The border uses the Surface's rounded shape so the outline follows its corners. Padding
        // comes after the border, so it insets the content but not the outline.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .border(1.5.dp, AppColors.outline, RoundedCornerShape(AppShapes.medium))
                .padding(horizontal = AppSpacing.horizontal),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "\uD83D\uDD0D",
                modifier = Modifier.padding(end = AppSpacing.end),
                fontSize = 18.sp,
            )
            // weight(1f) gives the text area all the width left after the icon and the clear
            // button, if that button is shown.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // The placeholder is drawn first in the Box, so the text field sits on top of it.
                // It disappears once the first character is typed.
                if (query.isEmpty()) {
                    Text(
                        text = "搜索食材...",
                        color = AppColors.placeholder,
                        fontSize = AppTypography.body,
                    )
                }
                // The value comes straight from query, so typed text only shows once the caller
                // passes the new string back.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = AppColors.onSurface,
                        fontSize = AppTypography.body,
                    ),
                )
            }
            if (query.isNotEmpty()) {
                // Clipping before the background and clickable makes both the fill and the touch
                // area circular.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(AppColors.surfaceVariant)
                        .clickable(onClick = onClear),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("✕", color = AppColors.clearIcon, fontSize = 14.sp)
                }
            }
        }
    }
}

/*
 * Renders the placeholder card shown when the ingredient list has nothing to display, switching
 * its message and action on whether a search is active. One stateless composable builds an
 * elevated, bordered card with an icon badge, a title and a hint line. When the search query is
 * blank, it also adds a clickable add button that calls the caller's callback. The caller decides
 * when to show the card and supplies both the query and the add handler.
 */
/**
 * A blank or whitespace-only searchQuery (for example "  ") counts as no search, so the add prompt
 * appears. Any other text means the search matched nothing, and no button is shown. The modifier
 * applies only to the outer Surface.
 */
@Composable
fun IngredientsEmptyState(
    searchQuery: String,
    onAddClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.large),
        color = AppColors.surface,
        shadowElevation = 8.dp
    ) {
        // The border is applied before padding so it sits on the card edge, and it uses the same
        // corner shape as the Surface so the outline follows the rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, AppColors.outline, RoundedCornerShape(AppShapes.large))
                .padding(AppSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The shadow is applied before the clip so the circular shadow stays outside the
            // clipped area. The border goes last, on top of the background.
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .shadow(elevation = 12.dp, shape = CircleShape)
                    .clip(CircleShape)
                    .background(AppColors.outline)
                    .border(2.dp, AppColors.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text("📦", fontSize = 48.sp)
            }

            Spacer(modifier = Modifier.height(AppSpacing.small))

            Text(
                text = "暂无食材",
                fontSize = AppTypography.titleSize,
                fontWeight = FontWeight.Bold,
                color = AppColors.onSurface
            )
            Spacer(modifier = Modifier.height(AppSpacing.tiny))
            // The hint uses the same blank check as the button below, so the "tap the button
            // above" message appears only when that button exists.
            Text(
                text = if (searchQuery.isBlank()) "点击上方按钮添加食材" else "未找到匹配的食材",
                fontSize = AppTypography.hintSize,
                color = AppColors.onSurfaceVariant
            )

            if (searchQuery.isBlank()) {
                Spacer(modifier = Modifier.height(AppSpacing.medium))
                // The clickable sits after the clip and before the padding, so the ripple is
                // clipped to the rounded shape and the whole 48dp row, padding included, responds
                // to taps.
                Row(
                    modifier = Modifier
                        .height(48.dp)
                        .clip(RoundedCornerShape(AppShapes.medium))
                        .background(AppColors.surfaceVariant)
                        .border(2.dp, AppColors.primary, RoundedCornerShape(AppShapes.medium))
                        .clickable(onClick = onAddClick)
                        .padding(horizontal = AppSpacing.medium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 2.5dp corner radius is half of the 5dp width, which gives this 5-by-18dp
                    // accent bar fully rounded ends.
                    Box(
                        modifier = Modifier
                            .width(5.dp)
                            .height(18.dp)
                            .background(AppColors.accent, RoundedCornerShape(2.5.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "添加食材",
                        fontSize = AppTypography.labelSize,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.accent
                    )
                }
            }
        }
    }
}

/*
 * Draws a delete confirmation for an ingredient entirely from composables rather than a platform
 * dialog window, so the caller must place it above its own screen content and show it only when
 * needed. Control leaves only through the two callbacks. Tapping the dimmed backdrop or the cancel
 * button calls onDismiss, and tapping the confirm button calls onConfirm. The function holds no
 * state, so hiding the dialog after either callback is the caller's job.
 */
/*
 * Delete-confirmation dialog: a full-screen scrim that dismisses on tap,
 * holding a card with a title, a message and two buttons.
 */
@Composable
fun showDeleteConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // fillMaxSize makes the scrim cover only the parent it is drawn in, so it dims the whole
    // screen only when placed in a full-screen container. The 0.6 alpha darkens the content
    // underneath while leaving it visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable { onDismiss() },
        contentAlignment = Alignment.Center
    ) {
        // 弹窗内容
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.8f),
            shape = RoundedCornerShape(AppShapes.container),
            color = AppColors.starfallWhite,
            shadowElevation = 20.dp
        ) {
            // The border comes before padding in the chain, so it is drawn on the card's outer
            // edge and the content is inset inside it. It reuses the Surface's corner radius so
            // the outline follows the rounded corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(3.dp, AppColors.deepCharcoal, RoundedCornerShape(AppShapes.container))
                    .padding(AppSpacing.paddingContainer),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "确认删除",
                    color = AppColors.arcaneDeepPlum,
                    fontSize = AppTypography.titleMedium,
                    fontWeight = FontWeight.Bold
                )

                // The gap between the title and the message uses spacingMedium.
                Spacer(modifier = Modifier.height(AppSpacing.spacingMedium))

                Text(
                    text = "确定要删除此食材吗？",
                    color = AppColors.berryPlum,
                    fontSize = AppTypography.bodyMedium
                )

                // The gap between the message and the buttons reuses the container padding rather
                // than spacingMedium, which sets the buttons apart from the text.
                Spacer(modifier = Modifier.height(AppSpacing.paddingContainer))

                // Both buttons take weight(1f), so they split equally whatever width is left after
                // the fixed gap. For example, a 300 dp row with a gap of g gives each button (300
                // − g) / 2.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // 取消按钮
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp)
                            .clip(RoundedCornerShape(AppShapes.button))
                            .background(AppColors.balloonPinkBg)
                            .border(1.5f.dp, AppColors.starfallGold, RoundedCornerShape(AppShapes.button))
                            .clickable { onDismiss() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            color = AppColors.berryPlum,
                            fontSize = AppTypography.labelLarge
                        )
                    }

                    // Each button clips before it paints its background and before clickable, so
                    // the fill and the press indication stay inside the rounded shape that the
                    // border then traces.
                    Spacer(modifier = Modifier.width(AppSpacing.spacingSmall))

                    // 确认按钮
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp)
                            .clip(RoundedCornerShape(AppShapes.button))
                            .background(AppColors.sparkleYellow)
                            .border(2.dp, AppColors.deepCharcoal, RoundedCornerShape(AppShapes.button))
                            .clickable { onConfirm() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The confirm label is bold, and its button has a 2 dp dark border against
                        // the cancel button's 1.5 dp gold one, which marks it as the primary
                        // action.
                        Text(
                            text = "确认",
                            color = AppColors.acornBrown,
                            fontSize = AppTypography.labelLarge,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/*
 * Renders a full-screen modal for entering a new ingredient: a name, a free-text amount and a
 * shelf life in days picked from fixed presets. Three remembered values collect the input, and a
 * fourth flag opens or closes the preset panel. The dialog never hides itself. It only reports
 * back through onDismiss, when the backdrop or the close button is tapped, and onConfirm, when the
 * confirm bar is tapped with a non-blank name. The caller owns visibility and has to stop
 * composing the dialog to remove it.
 */
// 美化的添加食材对话框 - 手绘风格

@Composable
fun AddIngredientDialog(
    onDismiss: () -> Unit,
    onConfirm: (String, String, Int) -> Unit,
    error: String? = null
) {
    // Text as typed, with no trimming. It is checked with isNotBlank to enable confirm, so a name
    // of only spaces keeps the button inert.
    var name by remember { mutableStateOf("") }
    // May stay empty. On confirm, a blank amount is replaced by the default label, so onConfirm
    // never receives a blank amount.
    var amount by remember { mutableStateOf("") }

    // Starts at 7, which is one of dayOptions, so exactly one preset chip is highlighted when the
    // panel first opens. It only ever changes to a value taken from dayOptions.
    var expiryDays by remember { mutableIntStateOf(7) }
    // Drives both the arrow glyph on the selector and whether the preset row is composed at all.
    // Every dismiss path resets it, so the panel starts closed if the dialog stays in composition.
    var showExpiryPicker by remember { mutableStateOf(false) }

    // Preset shelf lives in days. The chip row iterates this list by index, so adding or
    // reordering entries changes the chips directly. A value missing from this list could never be
    // selected.
    val dayOptions = listOf(1, 3, 7, 14, 30, 90, 180)

    // The backdrop fills the whole screen with a 60% black scrim. Tapping anywhere on it dismisses
    // the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable {
                // Closed before notifying the caller so remembered state does not reopen the panel
                // if the dialog is shown again without leaving composition.
                showExpiryPicker = false
                onDismiss()
            },
        contentAlignment = Alignment.Center
    ) {
        // The card is 90% of the screen width. A Material3 Surface consumes pointer input, so taps
        // inside the card are not passed to the scrim's dismiss handler beneath it.
        Surface(
            modifier = Modifier.fillMaxWidth(0.9f),
            shape = RoundedCornerShape(AppShapes.large),
            color = AppColors.background,
            shadowElevation = 24.dp
        ) {
            // The border is drawn before the padding, so the 3.dp outline sits on the card edge
            // and the content is inset from it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(3.dp, AppColors.outline, RoundedCornerShape(AppShapes.large))
                    .padding(AppSpacing.medium)
            ) {
                // 标题区域 - 手绘风格装饰
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 手绘风格装饰圆圈
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(AppColors.surfaceVariant)
                            .border(2.dp, AppColors.outline, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // A purely decorative plus glyph in the title badge; it has no click
                        // handler.
                        Text(
                            text = "+",
                            color = AppColors.primary,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Spacer(modifier = Modifier.width(AppSpacing.small))
                    // weight(1f) lets the title take all the space left between the badge and the
                    // close button, pushing the close button to the far right.
                    Text(
                        text = "添加新食材",
                        modifier = Modifier.weight(1f),
                        color = AppColors.onBackground,
                        fontSize = AppTypography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )

                    // 手绘风格关闭按钮
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(AppColors.secondaryContainer)
                            .border(1.dp, AppColors.outline, CircleShape)
                            .clickable {
                                // This mirrors the scrim handler so both dismiss routes leave the
                                // picker closed before calling onDismiss.
                                showExpiryPicker = false
                                onDismiss()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The close glyph is only a label; the click is handled by the enclosing
                        // circle Box.
                        Text(
                            text = "✕",
                            color = AppColors.outline,
                            fontSize = 20.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(AppSpacing.medium))

                // 手绘风格名称输入框
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // The label row is a 4×16 dp colored bar followed by text. The name, amount
                    // and expiry sections repeat this pattern and differ only in bar color and
                    // label.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .width(4.dp)
                                .height(16.dp)
                                .background(
                                    AppColors.surfaceVariant,
                                    RoundedCornerShape(2.dp)
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "食材名称",
                            color = AppColors.onSurface,
                            fontSize = AppTypography.labelMedium,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Spacer(modifier = Modifier.height(AppSpacing.large))
                    // Controlled field: it receives the current name and a callback that writes
                    // each edit back into name. What is shown always comes from state, so
                    // recomposition keeps it in sync.
                    SearchFieldUpdate(
                        name,
                        { name = it },
                        "例如：御用番茄",
                        AppColors.outline,
                        Modifier.fillMaxWidth()
                    )
                }

                Spacer(modifier = Modifier.height(AppSpacing.small))

                // 手绘风格用量输入框
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .width(4.dp)
                                .height(16.dp)
                                .background(
                                    AppColors.outline,
                                    RoundedCornerShape(2.dp)
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "数  量",
                            color = AppColors.onSurface,
                            fontSize = AppTypography.labelMedium,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Spacer(modifier = Modifier.height(AppSpacing.large))
                    // Same controlled pattern as the name field, writing into amount. No format is
                    // enforced, so values such as "2个" or "500g" pass through unchanged.
                    SearchFieldUpdate(
                        amount,
                        { amount = it },
                        "例如：2个 / 500g",
                        AppColors.secondaryContainer,
                        Modifier.fillMaxWidth()
                    )
                }

                Spacer(modifier = Modifier.height(AppSpacing.small))

                // 手绘风格保质期选择
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The error color on this bar visually separates the expiry section from
                        // the two text inputs above.
                        Box(
                            modifier = Modifier
                                .width(4.dp)
                                .height(16.dp)
                                .background(
                                    AppColors.error,
                                    RoundedCornerShape(2.dp)
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "保质期（天）",
                            color = AppColors.onSurface,
                            fontSize = AppTypography.labelMedium,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // The selector is a single clickable Surface that shows the current choice. It
                    // never changes expiryDays itself; it only toggles the preset panel.
                    Spacer(modifier = Modifier.height(AppSpacing.large))

                    // 更美观的保质期选择按钮（显示选择，不直接增减）
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // A toggle, so tapping the selector again closes an open panel
                                // without changing the selection.
                                showExpiryPicker = !showExpiryPicker
                            },
                        shape = RoundedCornerShape(AppShapes.medium),
                        color = AppColors.surface,
                        content =    {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = AppSpacing.medium,
                                        vertical = AppSpacing.medium
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // Always shows the committed value. Example: after the "30" chip
                                // is tapped, this reads "30", followed by the unit and a downward
                                // arrow.
                                Text(
                                    text = "$expiryDays",
                                    color = AppColors.onSurface,
                                    fontSize = AppTypography.bodyLarge,
                                    fontWeight = FontWeight.Medium
                                )

                                Spacer(modifier = Modifier.width(AppSpacing.small))

                                Text(
                                    text = "天",
                                    color = AppColors.outline,
                                    fontSize = AppTypography.bodyMedium
                                )

                                Spacer(
                                    modifier = Modifier
                                        .width(AppSpacing.medium)
                                )

                                // The up arrow means the panel is open and the down arrow means it
                                // is closed; both are derived from the same flag that composes the
                                // panel below.
                                Text(
                                    text = if (showExpiryPicker) "⌃" else "⌄",
                                    color = AppColors.primary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    )
                    // 选择面板（当 showExpiryPicker = true 时显示）
                    if (showExpiryPicker) {
                        // Composed only while the flag is true. Closing the panel removes the row
                        // from composition entirely instead of hiding it.
                        Spacer(modifier = Modifier.height(AppSpacing.large))

                        // The presets are in a horizontally scrolling LazyRow, so the row can
                        // scroll when the chips don't fit the card width.
                        Surface(
                            shape = RoundedCornerShape(AppShapes.medium),
                            color = AppColors.surface,
                            content = {
                                LazyRow(
                                    modifier = Modifier
                                        .padding(horizontal = AppSpacing.small),
                                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
                                    contentPadding = PaddingValues(
                                        horizontal = AppSpacing.small,
                                        vertical = AppSpacing.small
                                    )
                                ) {
                                    // Iterates by index and reads dayOptions[index]. Each chip's
                                    // value is therefore tied to its position in the list.
                                    items(dayOptions.size) { index ->
                                        val d = dayOptions[index]
                                        // Selection is a plain equality check against the
                                        // committed value, so at most one chip matches because the
                                        // presets are distinct.
                                        val isSelected = expiryDays == d

                                        Surface(
                                            modifier = Modifier
                                                .size(height = 32.dp, width = 40.dp)
                                                .clickable {
                                                    // Picking a chip commits the value and closes the
                                                    // panel in the same click. Example: tapping "14"
                                                    // sets expiryDays to 14 and hides the row, and the
                                                    // selector then shows 14 with a down arrow.
                                                    expiryDays = d
                                                    showExpiryPicker = false
                                                },
                                            color = if (isSelected) {
                                                // The selected chip gets a 15% tint of the primary
                                                // color; all other chips use the plain surface
                                                // variant.
                                                AppColors.primary.copy(alpha = 0.15f)
                                            } else {
                                                AppColors.surfaceVariant
                                            },
                                            content = {
                                                Column(
                                                    verticalArrangement = Arrangement.Center,
                                                    horizontalAlignment = Alignment.CenterHorizontally
                                                ) {

                                                    // The number and its unit are stacked in a 32×40 dp
                                                    // chip, which is why labelSmall is used for both
                                                    // lines.
                                                    Text(
                                                        text = "$d",
                                                        color = if (isSelected) {
                                                            AppColors.primary
                                                        } else {
                                                            AppColors.onSurface
                                                        },
                                                        fontSize = AppTypography.labelSmall,
                                                        fontWeight = FontWeight.SemiBold
                                                    )

                                                    Text(
                                                        text = "天",
                                                        color = if (isSelected) {
                                                            // The unit text on the selected chip is slightly
                                                            // faded against the number so the digit stands out.
                                                            AppColors.primary.copy(alpha = 0.8f)
                                                        } else {
                                                            AppColors.onSurface
                                                        },
                                                        fontSize = AppTypography.labelSmall
                                                    )

                                                }
                                            },
                                            shape = RoundedCornerShape(AppShapes.medium),
                                            tonalElevation = 0.dp,
                                            shadowElevation = 0.dp
                                        )
                                    }
                                }
                            }
                        )
                    }
                }

                // The confirm bar follows the expiry section, so when the panel opens, the bar
                // moves down by the panel's height.
                Spacer(modifier = Modifier.height(AppSpacing.medium))

                // The view model's message after a failed add, such as "添加失败"
                if (error != null) {
                    Text(text = error, color = AppColors.error, fontSize = AppTypography.labelMedium)
                    Spacer(modifier = Modifier.height(AppSpacing.small))
                }

                // 手绘风格确认按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clip(RoundedCornerShape(AppShapes.small))
                        .background(AppColors.surfaceVariant)
                        .border(
                            2.dp,
                            AppColors.outline,
                            RoundedCornerShape(AppShapes.small)
                        )
                        .clickable(enabled = name.isNotBlank()) {
                            // 未填写数量时默认为“适量”
                            onConfirm(name, if (amount.isBlank()) "适量" else amount, expiryDays)
                        }
                        .padding(horizontal = AppSpacing.medium),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 手绘风格装饰线条
                    Box(
                        modifier = Modifier
                            .width(5.dp)
                            .height(20.dp)
                            .background(
                                AppColors.primary,
                                RoundedCornerShape(2.5.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The label and decorative bar are inside the clickable Row, so tapping any
                    // part of the 56 dp bar counts. While the name is blank, clickable(enabled =
                    // false) ignores taps and no callback fires. With a name of "番茄" and an empty
                    // amount, onConfirm receives ("番茄", "适量", 7) if no preset was chosen. The
                    // dialog does not call onDismiss after confirming.
                    Text(
                        text = "确认添加",
                        color = AppColors.primary,
                        fontSize = AppTypography.labelLarge,
                        fontWeight = FontWeight.Bold
                    )
                }

            }
        }
    }
}

/*
 * Provides helpers that read and write a string-holding Compose state, plus a card composable that
 * shows a small coloured bar and label above a bold value. The helpers only touch the state's
 * value property. The card nests Surface, Box, Column and Row, and takes its colours, radius,
 * spacing and font sizes from the theme objects.
 */
/**
 * Returns the current value; when called during composition, Compose records the read so the
 * caller recomposes after the state changes.
 */
fun readStateString(state: MutableState<String>): String = state.value

/**
 * Assigning the value lets Compose recompose any composable that read this state.
 */
fun writeStateString(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * The caller's modifier goes only to the outer Surface, so size and placement set by the caller
 * frame the whole card, shadow included.
 */
@Composable
fun LabelledValueCard(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    valueColor: Color,
    dotColor: Color,
) {
    // The same rounded shape is reused for the border below, so the outline follows the Surface's
    // corners.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(AppShapes.cornerRadius),
        color = AppColors.surface,
        shadowElevation = 10.dp,
    ) {
        // Border comes before padding in the chain, so the outline sits on the card's edge and the
        // padding insets the content inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, AppColors.border, RoundedCornerShape(AppShapes.cornerRadius))
                .padding(AppSpacing.cardPadding),
        ) {
            Column {
                // Vertical centring lines up the 18dp bar with the label text.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Small rounded colour bar in front of the label
                    Box(
                        modifier = Modifier
                            .width(5.dp)
                            .height(18.dp)
                            .background(dotColor, RoundedCornerShape(2.5.dp)),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = label,
                        color = AppColors.labelText,
                        fontSize = AppTypography.labelSize,
                    )
                }
                Spacer(modifier = Modifier.height(AppSpacing.labelSpacing))
                // Only the value takes the caller's colour; the label always uses the theme's
                // label colour.
                Text(
                    text = value,
                    color = valueColor,
                    fontSize = AppTypography.valueSize,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/*
 * Builds the pieces of an ingredient search screen: a bordered search field that layers a
 * placeholder under a text field, plus thin wrappers that each forward their arguments to one
 * other function. The field is controlled, so the caller owns the text and must pass every change
 * back in as the new value.
 */
// Text field that shows the placeholder while the value is empty.
@Composable
fun SearchField(
  value: String,
  onValueChange: (String) -> Unit,
  placeholder: String,
  borderColor: androidx.compose.ui.graphics.Color,
  modifier: Modifier = Modifier,
) {
  // The Surface and the border use the same corner radius, so the fill and the outline line up.
  Surface(
    modifier = modifier.height(52.dp),
    shape = RoundedCornerShape(AppShapes.cornerRadius),
    color = AppColors.surface,
  ) {
    // The border is drawn before the padding, so it sits on the outer edge while the text is
    // inset.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .border(2.dp, borderColor, RoundedCornerShape(AppShapes.cornerRadius))
        .padding(horizontal = AppSpacing.fieldPadding),
      contentAlignment = Alignment.CenterStart,
    ) {
      // The placeholder and the text field share one Box, so the hint shows under an empty field:
      // "" shows it, and "a" hides it.
      if (value.isEmpty()) {
        Text(
          placeholder,
          color = AppColors.placeholderText,
          fontSize = AppTypography.bodySize,
        )
      }
      BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = androidx.compose.ui.text.TextStyle(
          color = AppColors.textPrimary,
          fontSize = AppTypography.bodySize,
        ),
      )
    }
  }
}

@Composable
fun SearchFieldUpdate(
  value: String,
  onValueChange: (String) -> Unit,
  placeholder: String,
  borderColor: androidx.compose.ui.graphics.Color,
  modifier: Modifier = Modifier,
) {
  // Passes every argument through unchanged, so it draws exactly what SearchField draws.
  SearchField(value, onValueChange, placeholder, borderColor, modifier)
}

@Composable
fun UserIngredientRow(
  ingredient: UserIngredient,
  onDelete: () -> Unit,
  modifier: Modifier = Modifier,
) {
  IngredientCard(ingredient, onDelete, modifier)
}

/**
 * Returns whatever recipeId gives for this recipe, typed as Any.
 */
fun getRecipeKey(recipe: Recipe): Any {
  return recipeId(recipe)
}
