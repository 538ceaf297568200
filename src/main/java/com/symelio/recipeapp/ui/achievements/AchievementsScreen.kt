/*
 * Shows the user's medals as a screen: a top bar with a back action, a summary card with the
 * unlocked count, and a state-driven area below it. A remembered view model supplies a state flow,
 * and each value it emits recomposes the screen. The lower area then shows one of four things: a
 * loading spinner, an error with a retry button, an empty message, or a two-column grid. The grid
 * hands each medal to the card composable, which styles it as locked or unlocked depending on
 * whether the medal has an unlock time.
 */
package com.symelio.recipeapp.ui.achievements

import achievements.AchievementsUiState
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.RecipeComposables
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.ui.favorites.TopBarComposables
import com.symelio.recipeapp.api.MedalData

@Composable
fun AchievementsScreen(onNavigateBack: () -> Unit) {
    // remember keeps one view model instance across recompositions, so its state and any load it
    // started survive redraws. The instance is dropped and rebuilt if this composable leaves the
    // composition.
    val viewModel = remember { AchievementsViewModel() }
    // Collection runs only while the lifecycle is at least STARTED, and reading through the
    // delegate makes every new state value trigger recomposition of this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Both summary cells show the unlocked medals.
    val unlockedCount = uiState.medals.count { it.unlockedAt != null }

    // This column does not scroll, so the top bar and summary card keep their natural height and
    // stay fixed. Only the grid below them scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(onBack = onNavigateBack)

        // 统计概览卡片
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.small),
            shape = RoundedCornerShape(AppShapes.tile),
            color = AppColors.surface
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppSpacing.small),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Counts the unlocked medals only; locked ones are not obtained.
                    Text(
                        unlockedCount.toString(),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.accent
                    )
                    Text("已获勋章", fontSize = 12.sp, color = AppColors.textSecondary)
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        unlockedCount.toString(),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.primary
                    )
                    Text("本月获得", fontSize = 12.sp, color = AppColors.textSecondary)
                }
            }
        }

        // As the last child, fillMaxSize here fills only the height left over after the bar and
        // the summary card.
        Box(modifier = Modifier.fillMaxSize()) {
            // Order matters: loading is checked before emptiness, so an initially empty list shows
            // the spinner rather than the empty message until loading finishes, and a failed load
            // shows its error and a retry instead of the empty message.
            when {
                uiState.isLoading -> {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = AppColors.primary)
                    }
                }
                // Reached only when not loading; the message sits centred with the retry button
                // beneath it.
                uiState.error != null -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // orEmpty turns the nullable error type into a String for Text; the branch
                    // condition already found it non-null.
                    Text(uiState.error.orEmpty(), color = AppColors.error, fontSize = 14.sp)
                    // Retry calls loadMedals on the same remembered instance, and whatever state
                    // it then emits picks the branch on the next recomposition.
                    TextButton(onClick = { viewModel.loadMedals() }, content = TopBarComposables.retryButtonContent)
                }
                // Reached only with loading finished and no error, that is, a load that succeeded
                // but returned no medals.
                uiState.medals.isEmpty() -> {
                    RecipeComposables.CenteredText("还没有获得勋章，去做菜解锁吧")
                }
                else -> {
                    // Two fixed columns fill row by row, so five medals give three rows, with one
                    // card alone in the last row.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        contentPadding = PaddingValues(AppSpacing.small),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.large)
                    ) {
                        buildMedalGrid(uiState, this)
                    }
                }
            }
        }
    }
}

/**
 * Adds one grid item per medal in list order. Keying by id lets the grid keep each item's state
 * when the list changes order. Ids must be unique, because lazy layouts reject a key that is used
 * twice.
 */
private fun buildMedalGrid(
    uiState: AchievementsUiState,
    scope: LazyGridScope
) {
    scope.items(
        uiState.medals,
        key = { it.id }
    ) { medal ->
        MedalCard(medal)
    }
}

/**
 * Renders one medal tile. Its colours, elevation and trailing badge all follow from the single
 * unlocked flag.
 */
@Composable
private fun MedalCard(medal: MedalData) {
    // Any non-null unlockedAt counts as unlocked; its value is not otherwise read here.
    val isUnlocked = medal.unlockedAt != null

    // Locked tiles reuse the page background colour and have no shadow, so they sit flat on the
    // screen while unlocked ones stand out.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.tile),
        color = if (isUnlocked) AppColors.unlockedCard else AppColors.background,
        shadowElevation = if (isUnlocked) 2.dp else 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 勋章图标
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(AppShapes.image))
                    .background(
                        if (isUnlocked) AppColors.medalIcon.copy(alpha = 0.15f)
                        else AppColors.lockedIcon
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon is drawn as text inside the 64dp box, so it works as an emoji or short
                // glyph. Empty or whitespace-only values fall back to a medal emoji.
                Text(
                    medal.icon.ifBlank { "🏅" },
                    fontSize = 32.sp
                )
            }

            // Below this spacer, the name is capped at one line and the description at two, so
            // long text cannot stretch a tile without limit.
            Spacer(modifier = Modifier.height(AppSpacing.large))

            // 勋章名称
            Text(
                medal.name,
                color = if (isUnlocked) AppColors.textPrimary else AppColors.textTertiary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )

            // 勋章描述
            Text(
                medal.description,
                color = AppColors.textTertiary,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
                maxLines = 2
            )

            // The spacer and badge are added only for unlocked medals, so locked tiles are one
            // short line shorter.
            if (isUnlocked) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    "已解锁",
                    fontSize = 10.sp,
                    color = AppColors.accent
                )
            }
        }
    }
}

/**
 * A stateless 48dp bar with a back button and title that just forwards clicks to onBack.
 */
@Composable
private fun TopBar(onBack: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.topBar,
        shadowElevation = 2.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(onClick = onBack) {
                // The string argument is the content description read by accessibility services;
                // the tint follows the theme icon colour.
                androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = AppColors.iconColor)
            }
            Text(
                "我的勋章",
                modifier = Modifier.padding(start = 4.dp),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
