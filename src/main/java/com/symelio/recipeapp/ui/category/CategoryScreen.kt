/*
 * Builds the recipe category screen: a layered background behind a column that holds a title and
 * search header and then a body that changes with the loading state. CategoryScreen creates a
 * CategoryViewModel and collects its uiState, which chooses one of four bodies: a spinner, an
 * error with a retry button, a tab bar with a card grid, or an empty message. A tab tap goes back
 * to the view model through selectCategory, and the grid redraws from whatever selectedTabIndex
 * the new state carries. Tapping a card or the search button leaves the screen through the
 * navigation callbacks the caller passes in.
 */
package com.symelio.recipeapp.ui.category

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.symelio.recipeapp.bean.CategoryGroup
import com.symelio.recipeapp.bean.CookbookCategory
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing

/**
 * 分类页
 *
 * - 顶部：标题 + 搜索入口
 * - 中部：Tab 导航
 * - 底部：分类网格内容
 */
@Composable
fun CategoryScreen(
    onNavigateToSearch: () -> Unit,
    onNavigateToCategoryRecipes: (categoryId: String, categoryName: String) -> Unit,
    onNavigateToSceneRecipes: (sceneId: String, sceneName: String) -> Unit
) {
    // remember keeps one view model instance for this call site across recompositions. It is not
    // tied to a ViewModelStore, so a new instance and a fresh state stream appear whenever this
    // composable leaves and re-enters composition.
    val viewModel: CategoryViewModel = remember { CategoryViewModel() }
    // Collection runs only while the lifecycle is at least STARTED, and reading through the by
    // delegate makes each state change recompose this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val colors = AppColors
    val spacing = AppSpacing

    // The Box draws its children in order, so the decorative column goes underneath and the
    // content column on top. The background is a 280dp band fading from primary to 10% alpha, with
    // the plain background color below it.
    Box(modifier = Modifier.fillMaxSize()) {
        // 背景装饰
        Column(modifier = Modifier.fillMaxSize()) {
            // 顶部渐变
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                colors.primary,
                                colors.primary.copy(alpha = 0.5f),
                                colors.primary.copy(alpha = 0.4f),
                                colors.primary.copy(alpha = 0.1f)
                            )
                        )
                    )
            )
            // 底部背景
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background)
            )
        }

        // 内容
        Column(modifier = Modifier.fillMaxSize()) {
            // The header sits outside the when block, so it shows in every loading, error, content
            // and empty state.
            SearchBar(onNavigateToSearch = onNavigateToSearch)

            // Branches are tested in order and the first match wins, so existing categories take
            // priority over loading or error flags. For example, isLoading = true with three
            // cached groups skips the first two branches and keeps showing content; error set with
            // an empty list and isLoading = true still shows the spinner.
            when {
                // The spinner replaces the body only on the first load, when there is nothing to
                // show yet.
                uiState.isLoading && uiState.categories.isEmpty() -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(40.dp),
                                color = colors.accent
                            )
                            Spacer(modifier = Modifier.height(spacing.medium))
                            Text(
                                text = "正在加载...",
                                color = colors.accent,
                                fontSize = 14.sp,
                            )
                        }
                    }
                }

                // An error takes over the whole body only when no categories exist; if data
                // exists, the error is not shown here at all.
                uiState.error != null && uiState.categories.isEmpty() -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = uiState.error ?: "加载失败",
                                color = colors.error,
                                fontSize = 14.sp,
                            )
                            Spacer(modifier = Modifier.height(spacing.medium))
                            // Retry only asks the view model to reload. This branch stays until
                            // uiState changes its loading, error or category fields.
                            Button(
                                onClick = { viewModel.loadCategories() },
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colors.primary,
                                    contentColor = colors.onButton
                                )
                            ) {
                                Text(text = "重试")
                            }
                        }
                    }
                }

                // The tab bar and the grid are siblings in the content column; the grid's
                // fillMaxSize takes whatever height is left below the bar.
                uiState.categories.isNotEmpty() -> {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The bar keeps no selection of its own; the index it reports goes to the
                        // view model, and the highlight follows uiState.selectedTabIndex.
                        CategoryTabBar(
                            groups = uiState.categories,
                            selectedIndex = uiState.selectedTabIndex,
                            onTabSelected = { viewModel.selectCategory(it) }
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colors.background)
                    ) {
                        // getOrNull passes null when the index is out of range, for example index
                        // 5 with three groups or a negative index. CategoryTabContent then draws
                        // nothing, so a stale index does not crash the screen.
                        CategoryTabContent(
                            category = uiState.categories.getOrNull(uiState.selectedTabIndex),
                            onCategoryClick = onNavigateToCategoryRecipes
                        )
                    }
                }

                // This branch is reached only when nothing is loading, there is no error and the
                // list is empty, because an empty list with an error already matched the error
                // branch.
                uiState.categories.isEmpty() && !uiState.isLoading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "暂无分类",
                            color = colors.textSecondary,
                            fontSize = 14.sp,
                        )
                    }
                }
            }
        }
    }
}

/**
 * 搜索栏
 *
 * 渐变背景 + 标题 + 圆形搜索按钮
 */
@Composable
private fun SearchBar(onNavigateToSearch: () -> Unit) {
    val colors = AppColors
    val spacing = AppSpacing

    // The background is applied before the bottom padding, so the gradient also fills the padded
    // strip under the title.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(colors.primaryVariant, colors.primary)
                )
            )
            .padding(bottom = spacing.large)
    ) {
        // The title column has weight 1f and takes all free width, which pushes the 48dp search
        // button to the end. On the button, shadow comes before clip so the glow is not cut off.
        // clip comes before clickable so the ripple stays inside the circle, and a 24dp radius on
        // a 48dp box gives a full circle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 标题区
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 6 by 28dp accent bar with 3dp corners marks the start of the title.
                    Box(
                        modifier = Modifier
                            .width(6.dp)
                            .height(28.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        colors.accent,
                                        colors.accentVariant
                                    )
                                ),
                                shape = RoundedCornerShape(3.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(spacing.small))
                    Text(
                        text = "食谱分类",
                        color = colors.onPrimary,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(modifier = Modifier.height(spacing.extraSmall))
                // The subtitle is fixed text under the main title, separated by extraSmall
                // spacing.
                Text(
                    text = "— 御膳珍馐 · 百味人生 —",
                    color = colors.onPrimaryVariant,
                    fontSize = 13.sp,
                )
            }

            // 搜索按钮
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(24.dp),
                        ambientColor = colors.accent.copy(alpha = 0.4f),
                        spotColor = colors.accent.copy(alpha = 0.4f)
                    )
                    .clip(RoundedCornerShape(24.dp))
                    .background(color = colors.primaryVariant)
                    .border(
                        width = 2.dp,
                        color = colors.accent,
                        shape = RoundedCornerShape(24.dp)
                    )
                    .clickable(onClick = onNavigateToSearch),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription gives the icon-only button a spoken label for accessibility
                // services.
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = "搜索",
                    modifier = Modifier.size(24.dp),
                    tint = colors.onPrimary
                )
            }
        }
    }
}

/**
 * Tab 栏
 *
 * Tab 导航 - 选中项带渐变指示线
 */
@Composable
private fun CategoryTabBar(
    groups: List<CategoryGroup>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    val colors = AppColors
    val spacing = AppSpacing

    // The LazyRow scrolls sideways when the tabs are wider than the screen, and its background
    // matches the header's bottom gradient color.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.primaryVariant),
        contentPadding = PaddingValues(horizontal = spacing.medium)
    ) {
        // Items have no key, so each tab is identified by its position. Selection compares
        // positions, and the index passed up is the group's place in the list.
        itemsIndexed(groups) { index, group ->
            TabHeaderItem(
                name = group.name,
                isSelected = index == selectedIndex,
                onClick = { onTabSelected(index) }
            )
        }
    }
}

/**
 * Tab 项
 */
@Composable
private fun TabHeaderItem(
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val colors = AppColors
    val spacing = AppSpacing

    // When isSelected flips, the text color fades over 250ms with no delay instead of switching at
    // once.
    val textColor by animateColorAsState(
        targetValue = if (isSelected) colors.onPrimary else colors.onPrimaryVariant,
        animationSpec = tween(250, 0),
        label = "tabTextColor"
    )
    // The underline grows from 0 to 36dp when selected. The 3dp box is always present, so selected
    // and unselected tabs keep the same height and the row does not shift.
    val indicatorWidth by animateDpAsState(
        targetValue = if (isSelected) 36.dp else 0.dp,
        animationSpec = tween(250, 0),
        label = "underlineWidth"
    )

    // clickable is applied before padding, so the touch area includes the padding around the
    // label.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = spacing.medium, vertical = spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike the color, the size (16sp against 14sp) and weight change at once, so the label's
        // width jumps while its color is still fading.
        Text(
            text = name,
            color = textColor,
            fontSize = if (isSelected) 16.sp else 14.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Box(
            modifier = Modifier
                .width(indicatorWidth)
                .height(3.dp)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(colors.onPrimary, colors.accent)
                    ),
                    shape = RoundedCornerShape(1.5.dp)
                )
        )
    }
}

/**
 * Tab 内容
 *
 * 包含群组标题 + 分类卡片网格
 */
@Composable
private fun CategoryTabContent(
    category: CategoryGroup?,
    onCategoryClick: (categoryId: String, categoryName: String) -> Unit
) {
    // A null group, from an out-of-range index, leaves the area showing only the parent's
    // background.
    if (category == null) return

    // The 120dp bottom content padding adds scrollable space after the last item, on top of the
    // final large spacer item.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 120.dp)
    ) {
        // 一级分类标题
        item {
            // The count shown is the number of direct children in the selected group.
            GroupHeader(
                name = category.name,
                count = category.children.size
            )
        }

        // 子分类 - 两列网格
        val rows = category.children.chunked(2)
        // Children are grouped in pairs, one lazy item per pair. For example, five children give
        // [[a,b],[c,d],[e]], which is three rows.
        items(rows) { row ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.contentPadding),
                horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)
            ) {
                // Each card has weight 1f, so the cards in a row split the width left after
                // itemSpacing equally.
                row.forEach { child ->
                    CategoryCard(
                        category = child,
                        modifier = Modifier.weight(1f),
                        onClick = { onCategoryClick(child.id, child.name) }
                    )
                }
                // A lone card in the last row gets a weighted spacer beside it, so it takes half
                // the width like the others instead of stretching across the row.
                if (row.size == 1) Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(AppSpacing.itemSpacing))
        }

        // 底部间距
        item { Spacer(modifier = Modifier.height(AppSpacing.large)) }
    }
}

/**
 * 群组标题
 *
 * 名称 + 菜品数量 + 右侧装饰线
 */
@Composable
private fun GroupHeader(
    name: String,
    count: Int
) {
    val colors = AppColors
    val spacing = AppSpacing

    // Equal large padding on both axes sets the header apart from the grid and from the tab bar
    // above it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.large, vertical = spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(6.dp)
                .height(28.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colors.onPrimary,
                            colors.accentVariant
                        )
                    ),
                    shape = RoundedCornerShape(3.dp)
                )
        )
        Spacer(modifier = Modifier.width(spacing.small))
        Text(
            text = name,
            color = colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.width(spacing.extraSmall))
        // The count goes into the label, for example count 4 gives "· 4道珍馐"; a group with no
        // children shows 0.
        Text(
            text = "· ${count}道珍馐",
            color = colors.accent,
            fontSize = 14.sp,
        )
        // This weighted spacer takes the leftover width and pushes the ornament to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The ornament is line, dot, line, all centered vertically.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .height(2.dp)
                    .background(colors.accent)
            )
            // Padding comes before size and background, so the dot is an 8dp circle (4dp corners
            // on 8dp) with 4dp gaps on either side.
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(8.dp)
                    .background(
                        color = colors.onPrimary,
                        shape = RoundedCornerShape(4.dp)
                    )
            )
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .height(2.dp)
                    .background(colors.accent)
            )
        }
    }
}

/**
 * 分类卡片
 *
 * 分类封面 - 描边 + 渐变遮罩，无图片时显示御字占位
 * @param category        分类数据
 * @param modifier        Modifier
 * @param onClick         点击回调
 */
@Composable
private fun CategoryCard(
    category: CookbookCategory,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val colors = AppColors
    val shapes = AppShapes
    val spacing = AppSpacing

    // The caller's modifier, which carries the row weight, comes first, then a fixed 160dp height.
    // Shadow before clip keeps the shadow outside the rounded shape, clip before clickable keeps
    // the ripple rounded, and the border is drawn over the image.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(160.dp)
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(shapes.cardRadius)
            )
            .clip(RoundedCornerShape(shapes.cardRadius))
            .clickable(onClick = onClick)
            .border(
                width = 2.dp,
                color = colors.accent,
                shape = RoundedCornerShape(shapes.cardRadius)
            )
    ) {
        // 背景图片
        when {
            // isNullOrBlank sends null, empty and whitespace-only URLs to the placeholder: a theme
            // gradient with a large character in the middle.
            category.imageUrl.isNullOrBlank() -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(colors.primary, colors.primaryVariant)
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "御",
                        color = colors.onPrimary,
                        fontSize = 44.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            else -> {
                // Crop scales the image to fill the whole 160dp card and trims whatever spills
                // over, keeping the aspect ratio.
                AsyncImage(
                    model = category.imageUrl,
                    contentDescription = category.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // 底部渐变遮罩 + 标题
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xD9C41E3A),
                            Color(0xFA8B0000)
                        )
                    )
                )
                .padding(horizontal = spacing.small, vertical = 12.dp)
        ) {
            // The bottom overlay is a later child of the Box, so it is drawn over the image or
            // placeholder. Its gradient uses fixed colors rather than AppColors values.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(4.dp)
                        .height(16.dp)
                        .background(
                            color = colors.onPrimary,
                            shape = RoundedCornerShape(2.dp)
                        )
                )
                Spacer(modifier = Modifier.width(6.dp))
                // A long name is cut to one line with an ellipsis, so every card's caption has the
                // same height.
                Text(
                    text = category.name,
                    color = colors.onPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
