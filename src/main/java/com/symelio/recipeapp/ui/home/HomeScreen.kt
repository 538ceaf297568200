/*
 * Renders the recipe app's home feed with Jetpack Compose as one LazyColumn. The column holds a
 * gradient top bar with two search entry points, a horizontally scrolling row of hot recipe cards
 * and a row of selectable scene chips. Below them come either the recipes of the chosen scene or
 * the general recipe list, followed by empty, loading and load-more items. HomeScreen creates a
 * HomeViewModel with remember, collects its uiState flow into a Compose State, and hands that
 * State object (not its value) to buildHomeContent, which reads it through unwrapUiState at each
 * use. User actions leave either as the caller's navigation callbacks or as calls to selectScene,
 * loadMoreRecipes and loadData on the view model.
 */
package com.symelio.recipeapp.ui.home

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import app.common.ListRow
import app.home.FavoritesListComposables
import app.home.HomeUiState
import app.theme.AppColors
import app.theme.AppElevation
import app.theme.AppShapes
import app.theme.AppSpacing

import com.symelio.recipeapp.bean.Recipe
import com.symelio.recipeapp.bean.SceneCategory
import com.symelio.recipeapp.bean.toDifficultyText

/**
 * Each call reads the State's current value at that moment, so a read inside an item lambda
 * happens when that item composes, and the read inside the scene click handler happens at tap time
 * rather than when the list was built.
 */
private fun unwrapUiState(state: State<HomeUiState>): HomeUiState = state.value

/**
 * Adds items in a fixed order: top bar, hot section, scene section, then the optional recipe title
 * with its list or a loading item, the explore item, the paging loading item and the load-more
 * button. The first three items are always added. The hot and scene composables return early when
 * their lists are empty, so those items then draw nothing.
 */
private fun buildHomeContent(
    onNavigateToSearch: () -> Unit,
    onNavigateToRecipe: (Recipe) -> Unit,
    onNavigateToCategory: () -> Unit,
    uiState: State<HomeUiState>,
    viewModel: HomeViewModel,
    lazyColumn: LazyListScope
) {
    // Header
    lazyColumn.item {
        homeTopBar(onNavigateToSearch)
    }

    // Hot recommendations
    lazyColumn.item {
        HotRecommendSection(unwrapUiState(uiState).recommendedRecipes, onNavigateToRecipe)
    }

    // Scene section
    lazyColumn.item {
        // The toggle compares against the selection read when the chip is tapped, not the one seen
        // when the chip was composed.
        SceneSection(
            scenes = unwrapUiState(uiState).scenes,
            selectedId = unwrapUiState(uiState).selectedSceneId,
            // 设置选中的场景ID，再点已选中的场景则清除选择（null）
            onSceneSelected = { scene ->
                viewModel.selectScene(if (scene.id == unwrapUiState(uiState).selectedSceneId) null else scene.id)
            },
            onSceneClick = { scene -> viewModel.selectScene(scene.id) }
        )
    }

    val selectedScene = unwrapUiState(uiState).selectedSceneId
    // A scene counts as loading only when its map entry is exactly true. A missing entry gives
    // null, and null == true is false, so an unknown scene id is treated as not loading.
    val isSceneLoading = if (selectedScene != null) unwrapUiState(uiState).sceneRecipesLoading[selectedScene] == true else false

    // Recipes of the selected scene, or every loaded recipe when no scene is selected
    val currentRecipes = if (selectedScene != null) {
        // A selected scene with no entry in sceneRecipes yields an empty list. If it is also not
        // loading, the whole title-and-list block below is skipped and nothing is shown for that
        // scene.
        unwrapUiState(uiState).sceneRecipes[selectedScene] ?: emptyList()
    } else {
        // Each page that "查看更多" loads is appended here.
        unwrapUiState(uiState).recipes
    }

    // The title appears during loading even when no recipes are known yet. For example, a selected
    // scene with loading true and no cached list shows its title with a count of 0, followed by
    // the loading item.
    if (currentRecipes.isNotEmpty() || isSceneLoading) {
        // Category title
        lazyColumn.item {
            val state = unwrapUiState(uiState)
            // The title is the name of the scene whose id matches the selection. With no
            // selection, or with an id absent from scenes, firstOrNull returns null and the fixed
            // fallback title is used. The count tag measures currentRecipes, so it counts the
            // scene's list whenever a scene is chosen.
            val sceneName = state.scenes.firstOrNull { it.id == state.selectedSceneId }?.name
            ListRow(title = sceneName ?: "推荐食谱", tag = "共${currentRecipes.size}道")
        }

        // While the selected scene is loading, the loading item replaces its list entirely, even
        // if sceneRecipes already holds earlier results for that scene.
        if (isSceneLoading) {
            lazyColumn.item(content = FavoritesListComposables.loadingItemContent)
        } else {
            // Keys are "home-" plus the recipe id, and LazyColumn requires unique keys, so one id
            // must not appear twice in currentRecipes. The key lambda and the click handler both
            // index into the captured list, so each refers to the list this builder saw.
            lazyColumn.items(
                count = currentRecipes.size,
                key = { idx -> recipeKey(currentRecipes[idx]) }
            ) { idx ->
                recipeListItem(recipe = currentRecipes[idx], onClick = {
                    onNavigateToRecipe(currentRecipes[idx])
                })
            }
        }
    }

    // Empty state (nothing loaded and not loading)
    if (unwrapUiState(uiState).recommendedRecipes.isEmpty() &&
        unwrapUiState(uiState).scenes.isEmpty() &&
        unwrapUiState(uiState).recipes.isEmpty() &&
        !unwrapUiState(uiState).isLoading
    ) {
        // The explore item needs the hot list, the scene list and the general recipe list all to
        // be empty and no load to be running; sceneRecipes is not checked. Its content comes from
        // exploreItemContent, with onNavigateToCategory passed in.
        lazyColumn.item(content = FavoritesListComposables.exploreItemContent(onNavigateToCategory))
    }

    // Loading state
    if (unwrapUiState(uiState).isLoading && unwrapUiState(uiState).recipes.isEmpty()) {
        // This item appears only while loading with the general list still empty. Once at least
        // one recipe is present, a later load adds no loading item here.
        lazyColumn.item(content = FavoritesListComposables.pagingLoadingItemContent)
    }

    // Shown when more than six recipes are loaded
    if (unwrapUiState(uiState).recipes.size > 6) {
        // The threshold uses the general recipes list even when a scene is selected. With 7
        // general recipes the button shows beneath a scene's list too; with exactly 6 it is
        // hidden.
        lazyColumn.item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppSpacing.itemSpacing),
                contentAlignment = Alignment.Center
            ) {
                // Each tap calls loadMoreRecipes directly; nothing here disables the button while
                // a load is running.
                TextButton(onClick = { viewModel.loadMoreRecipes() }) {
                    Text("查看更多")
                }
            }
        }
    }
}

/**
 * The "home-" prefix keeps these keys distinct from the "hot-" keys built by hotRecipeKey.
 */
private fun recipeKey(recipe: Recipe) = "home-${recipe.id}"

/**
 * Draws one 280dp-wide hot recommendation card: a 150dp cropped image with a badge on top, then
 * the name and a stats line. Modifier order matters. Shadow comes before clip, so the shadow is
 * drawn outside the rounded shape, and clickable comes after clip, so the touch ripple stays
 * inside it.
 */
@Composable
private fun hotRecipeCard(recipe: Recipe, onClick: () -> Unit) {
    val shape = RoundedCornerShape(AppShapes.cardShape)
    Box(
        modifier = Modifier
            .width(280.dp)
            .shadow(AppElevation.card.elevation, shape)
            .clip(shape)
            .background(AppColors.cardBackground)
            .border(1.5.dp, AppColors.cardBorder, shape)
            .clickable(onClick = onClick)
    ) {
        Column {
            Box {
                // The image fills the card width at a fixed 150dp height and crops to fill. The
                // placeholder color sits behind it and stays visible wherever no image is drawn.
                AsyncImage(
                    model = recipe.image,
                    contentDescription = recipe.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .background(AppColors.imagePlaceholder),
                    contentScale = ContentScale.Crop
                )
                // 4dp strip along the bottom of the image
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .align(Alignment.BottomCenter)
                        .background(AppColors.cardBackground)
                )
                // 热门 badge
                Box(
                    modifier = Modifier
                        .padding(AppSpacing.gap)
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppColors.primary)
                        .border(1.dp, AppColors.accent, RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .align(Alignment.TopStart)
                ) {
                    // The badge is drawn on every card in this row, whatever the recipe's data.
                    Text("热门", color = AppColors.onAccent, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                }
            }
            Column(modifier = Modifier.padding(AppSpacing.gutter)) {
                // The name is limited to one line and cut with an ellipsis, so a long name never
                // pushes the stats row down.
                Text(recipe.name, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                Spacer(modifier = Modifier.height(AppSpacing.sectionGap))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("🕐", fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(2.dp))
                    // Time and calories are shown as raw values with fixed unit suffixes; no
                    // formatting or rounding is applied here.
                    Text("${recipe.time}分钟", color = AppColors.textSecondary, fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(AppSpacing.gutter))
                    Text("🔥", fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(2.dp))
                    Text("${recipe.calories}kcal", color = AppColors.textSecondary, fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(AppSpacing.gutter))
                    Text("⭐", fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(recipe.difficulty.toDifficultyText(), color = AppColors.textSecondary, fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.height(AppSpacing.gap))
            }
        }
    }
}

/**
 * Returns without emitting anything when the list is empty, so no header or spacer is left behind.
 * Otherwise it shows a header and a LazyRow of cards, padded by the gutter at both ends and spaced
 * by the gap.
 */
@Composable
private fun HotRecommendSection(
    recipes: List<Recipe>,
    onRecipeClick: (Recipe) -> Unit
) {
    if (recipes.isEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ListRow(title = "今日热门推荐", tag = "精选不容错过")
        Spacer(modifier = Modifier.height(AppSpacing.gap))
        LazyRow(
            contentPadding = PaddingValues(horizontal = AppSpacing.gutter),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.gap)
        ) {
            // Passes the LazyRow's own scope so buildHotRecipeItems adds its items to this row.
            buildHotRecipeItems(recipes, onRecipeClick, this)
        }
    }
}

private fun buildHotRecipeItems(
    recipes: List<Recipe>,
    onRecipeClick: (Recipe) -> Unit,
    lazyRow: LazyListScope
) {
    // Adds one item per recipe, keyed by hotRecipeKey. The click handler passes back the recipe at
    // the same index.
    lazyRow.items(
        count = recipes.size,
        key = { idx -> hotRecipeKey(recipes[idx]) }
    ) { idx ->
        hotRecipeCard(recipe = recipes[idx], onClick = {
            onRecipeClick(recipes[idx])
        })
    }
}

private fun hotRecipeKey(recipe: Recipe) = "hot-${recipe.id}"

@Composable
private fun sceneCategoryItem(
    scene: SceneCategory,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Each color is chosen by the selected flag. A selected chip uses primary as its fill and
    // surfaceVariant as its text color; surfaceVariant is also what an unselected chip uses as its
    // fill.
    val bgColor = if (selected) AppColors.primary else AppColors.surfaceVariant
    val textColor = if (selected) AppColors.surfaceVariant else AppColors.textPrimary
    val iconColor = if (selected) AppColors.highlight else AppColors.primary
    val borderColor = if (selected) AppColors.accentSoft else AppColors.cardBorder
    // Computed but not applied to anything below
    val accentColor = if (selected) AppColors.primary else AppColors.onAccent
    val shape = RoundedCornerShape(AppShapes.imageShape)

    // The chip has a fixed 52dp height. A selected chip gets a 4dp shadow and an unselected one
    // 2dp; as in the cards, shadow precedes clip and clickable follows it.
    Box(
        modifier = Modifier
            .height(52.dp)
            .shadow(if (selected) 4.dp else 2.dp, shape)
            .clip(shape)
            .background(bgColor)
            .border(1.5.dp, borderColor, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.gutter),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(iconColor),
                contentAlignment = Alignment.Center
            ) {
                // An empty icon falls back to a plate emoji drawn as text. Otherwise the first
                // code point is compared with 0x1F000. codePointAt reads a surrogate pair as one
                // code point, so a first character such as U+1F35C passes and is drawn as text.
                // U+2615 falls below the threshold and, like any URL, is handed to AsyncImage as
                // its model.
                if (scene.icon.isNotEmpty()) {
                    // Emoji icons are shown as text, anything else is loaded as an image
                    if (scene.icon.length > 0 && scene.icon.codePointAt(0) >= 0x1F000) {
                        Text(scene.icon, fontSize = 16.sp)
                    } else {
                        AsyncImage(
                            model = scene.icon,
                            contentDescription = scene.name,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                } else {
                    Text("🍽", fontSize = 16.sp)
                }
            }
            Spacer(modifier = Modifier.width(AppSpacing.gap))
            Text(
                text = scene.name,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * Returns without emitting anything when there are no scenes. Otherwise it shows a header and a
 * rounded box, tinted with primary at 4 percent alpha, that holds the chip row.
 */
@Composable
private fun SceneSection(
    scenes: List<SceneCategory>,
    selectedId: String?,
    onSceneSelected: (SceneCategory) -> Unit,
    onSceneClick: (SceneCategory) -> Unit
) {
    if (scenes.isEmpty()) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ListRow(title = "美食时刻", tag = "每时每刻，享受美食")
        Spacer(modifier = Modifier.height(AppSpacing.gap))
        // Padding before clip insets the tinted box from the screen edges, while padding after
        // background spaces the chips from the box's inner edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.gutter)
                .clip(RoundedCornerShape(AppShapes.imageShape))
                .background(AppColors.primary.copy(alpha = 0.04f))
                .padding(AppSpacing.gap),
            contentAlignment = Alignment.TopStart
        ) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(AppSpacing.gap)) {
                buildSceneItems(scenes, selectedId, onSceneSelected, onSceneClick, this)
            }
        }
    }
}

/**
 * A chip is marked selected when its id equals selectedId, so a null selectedId leaves every chip
 * unselected. Items are keyed by the raw scene id, so ids must be unique within the list. Each
 * chip's click reports its own scene to onSceneSelected.
 */
private fun buildSceneItems(
    scenes: List<SceneCategory>,
    selectedId: String?,
    onSceneSelected: (SceneCategory) -> Unit,
    onSceneClick: (SceneCategory) -> Unit,
    lazyRow: LazyListScope
) {
    lazyRow.items(
        count = scenes.size,
        key = { idx -> sceneKey(scenes[idx]) }
    ) { idx ->
        val scene = scenes[idx]
        sceneCategoryItem(
            scene = scene,
            selected = scene.id == selectedId,
            onClick = {
                onSceneSelected(scene)
            }
        )
    }
}

private fun sceneKey(category: SceneCategory) = category.id

/**
 * Shows an error text that takes all remaining width through weight(1f), which pushes the retry
 * button to the row's end. The caller's modifier is applied before fillMaxWidth, so HomeScreen's
 * alignment and padding wrap the full-width surface.
 */
@Composable
private fun errorMessage(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.imageShape),
        color = AppColors.error.copy(alpha = 0.1f)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(AppSpacing.gutter)
        ) {
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                color = AppColors.error,
                fontSize = 13.sp
            )
            TextButton(onClick = onRetry, content = FavoritesListComposables.retryButtonContent)
        }
    }
}

/**
 * Lays out a caller-supplied icon slot, a 2dp gap and a small secondary text in one vertically
 * centered row.
 */
@Composable
private fun statItem(icon: @Composable () -> Unit, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        icon()
        Spacer(modifier = Modifier.width(2.dp))
        Text(text, color = AppColors.textSecondary, fontSize = 11.sp)
    }
}

/**
 * Draws one full-width list card: a 120 by 90dp cropped image beside the name, up to three tags
 * and a stats row. Outer padding comes before shadow and clip, so the card and its shadow are
 * inset from the screen edges, and the gap between cards comes from this padding rather than from
 * list spacing.
 */
@Composable
private fun recipeListItem(recipe: Recipe, onClick: () -> Unit) {
    val shape = RoundedCornerShape(AppShapes.cardShape)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppSpacing.gutter, AppSpacing.sectionGap)
            .shadow(AppElevation.card.elevation, shape)
            .clip(shape)
            .background(AppColors.cardBackground)
            .border(1.5.dp, AppColors.cardBorder, shape)
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.gutter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(
                model = recipe.image,
                contentDescription = recipe.name,
                modifier = Modifier
                    .size(width = 120.dp, height = 90.dp)
                    .clip(RoundedCornerShape(AppShapes.imageShape))
                    .background(AppColors.imagePlaceholder),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(AppSpacing.gutter))
            // weight(1f) gives the text column whatever width the image and spacer leave, so a
            // long name wraps to two lines and is then ellipsized.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = recipe.name,
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(AppSpacing.sectionGap))
                // Up to three tags
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // take(3) keeps at most the first three tags. Fewer tags draw fewer chips, and
                    // an empty list still leaves an empty row followed by the spacer below.
                    recipe.tags.take(3).forEach { tag ->
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(AppColors.highlight)
                                .border(0.5.dp, AppColors.tagBorder, RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp)
                        ) {
                            Text(tag, color = AppColors.textPrimary, fontSize = 10.sp)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(AppSpacing.gap))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The stat icons come from FavoritesListComposables slots. The order here is
                    // time, difficulty, calories, unlike the hot card's order of time, calories,
                    // difficulty.
                    statItem(icon = FavoritesListComposables.clockEmojiContent, text = "${recipe.time}分钟")
                    Spacer(modifier = Modifier.width(AppSpacing.gutter))
                    statItem(icon = FavoritesListComposables.fireEmojiContent, text = recipe.difficulty.toDifficultyText())
                    Spacer(modifier = Modifier.width(AppSpacing.gutter))
                    statItem(icon = FavoritesListComposables.dropletEmojiContent, text = "${recipe.calories}kcal")
                }
            }
        }
    }
}

/**
 * Draws the header: a vertical three-color gradient, a square logo tile, a pill-shaped box styled
 * like a search field and a round search button. The background is applied before
 * statusBarsPadding, so the gradient extends under the status bar while the content starts below
 * it. Both the pill and the button call onNavigateToSearch, and the pill accepts no typing.
 */
@Composable
private fun homeTopBar(onNavigateToSearch: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        AppColors.gradientStart,
                        AppColors.gradientMiddle,
                        AppColors.gradientEnd
                    )
                )
            )
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.gutter)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .shadow(6.dp, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.primary),
                    contentAlignment = Alignment.Center
                ) {
                    Text("御", color = AppColors.onAccent, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(AppSpacing.gap))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .shadow(6.dp, RoundedCornerShape(22.dp))
                        .clip(RoundedCornerShape(22.dp))
                        .background(AppColors.surfaceVariant)
                        .border(1.dp, AppColors.inputBorder, RoundedCornerShape(22.dp))
                        .clickable { onNavigateToSearch() },
                    contentAlignment = Alignment.CenterStart
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = AppSpacing.gutter),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This icon passes null as its content description, while the round
                        // button's icon supplies one.
                        Icon(Icons.Filled.Search, null, modifier = Modifier.size(18.dp),
                            tint = AppColors.textSecondary)
                        Spacer(modifier = Modifier.width(AppSpacing.gap))
                        Text("搜索食谱、食材...", color = AppColors.textSecondary, fontSize = 14.sp)
                    }
                }
                Spacer(modifier = Modifier.width(AppSpacing.gap))
                // The button's shadow uses the accent color at 40 percent alpha for both ambient
                // and spot light.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .shadow(
                            8.dp,
                            CircleShape,
                            ambientColor = AppColors.accent.copy(alpha = 0.4f),
                            spotColor = AppColors.accent.copy(alpha = 0.4f)
                        )
                        .clip(CircleShape)
                        .background(AppColors.accentSoft)
                        .border(2.dp, AppColors.accent, CircleShape)
                        .clickable { onNavigateToSearch() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Filled.Search, "搜索", modifier = Modifier.size(22.dp), tint = AppColors.onAccent)
                }
            }
        }
    }
}

/**
 * remember keeps one HomeViewModel for as long as HomeScreen stays in the composition. It is built
 * with a plain constructor call, not obtained from a ViewModelStore, so leaving the composition
 * drops it along with its state.
 */
@Composable
fun HomeScreen(
    onNavigateToSearch: () -> Unit,
    onNavigateToRecipe: (Recipe) -> Unit,
    onNavigateToCategory: () -> Unit
) {
    val viewModel = remember { HomeViewModel() }
    // collectAsState turns the uiState flow into a State that recomposes its readers on each new
    // emission. The State object itself, not its value, is passed down.
    val uiState = viewModel.uiState.collectAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // contentPadding adds space only after the last item, so the final card does not sit flush
        // against the bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = AppSpacing.gutter)
        ) {
            buildHomeContent(onNavigateToSearch, onNavigateToRecipe, onNavigateToCategory, uiState, viewModel, this)
        }

        // Error state (when no data is available) - overlay at bottom
        if (unwrapUiState(uiState).error != null && unwrapUiState(uiState).recipes.isEmpty()) {
            // The overlay needs a non-null error and an empty general list, so once any recipe is
            // loaded no error is shown. As a later child of the Box it draws over the list at the
            // bottom center, and its retry button calls loadData.
            errorMessage(
                message = unwrapUiState(uiState).error ?: "",
                onRetry = { viewModel.loadData() },
                modifier = Modifier.align(Alignment.BottomCenter).padding(AppSpacing.gutter)
            )
        }
    }
}
