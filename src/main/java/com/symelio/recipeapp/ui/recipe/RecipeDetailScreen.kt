/*
 * Shows one recipe by id. A view model keyed to that id loads it and exposes a single state, which
 * the screen collects and turns into one of four bodies under a fixed top bar. The favourite and
 * retry buttons call back into that same view model. Its login-prompt flag drives a dialog drawn
 * over the column. RecipeContent lays out a loaded recipe in a scrolling column, and SectionTitle
 * heads its ingredient and step lists. The screen is left only through the onBackClick and
 * onLoginNavigate callbacks.
 */
package com.symelio.recipeapp.ui.recipe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.EmptyState
import app.common.ListRow
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.theme.AppTypography
import coil.compose.AsyncImage
import com.symelio.recipeapp.bean.Recipe
import com.symelio.recipeapp.bean.toDifficultyText
import ui.OutlinedButtonStyles

/**
 * 菜谱详情页：按 id 加载菜谱，展示图片、时间/难度/热量、配料与步骤，并可收藏。
 * 游客点收藏时弹出登录提示，确认后交给 onLoginNavigate。
 */
@Composable
fun RecipeDetailScreen(
    recipeId: String,
    onBackClick: () -> Unit,
    onLoginNavigate: () -> Unit
) {
    // The key ties the view model to this id, so another recipe gets its own instance.
    val viewModel: RecipeDetailViewModel = viewModel(key = recipeId) { RecipeDetailViewModel(recipeId) }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Copying recipe and error into locals lets the when branches below use them as non-null
    // values.
    val recipe = state.recipe
    val error = state.error

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .statusBarsPadding()
    ) {
        // 顶栏
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.primary)
                .padding(horizontal = AppSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick, content = OutlinedButtonStyles.leftArrowLambda)
            Text("菜谱详情", color = AppColors.tone07, fontSize = AppTypography.titleSize, fontWeight = FontWeight.Bold)
        }
        // notFound comes before the recipe, and a shown recipe before an error, so a failed
        // favourite update keeps the recipe on screen.
        when {
            // A missing recipe offers only a way back, with no retry, because reloading the same
            // id cannot help.
            state.notFound -> Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptyState(message = "未找到该菜谱", subtitle = "它可能已被删除")
                OutlinedButton(onClick = onBackClick, content = OutlinedButtonStyles.outlinedBackButtonLambda)
            }
            recipe != null -> RecipeContent(
                recipe = recipe,
                isFavorite = state.isFavorite,
                isFavoriteUpdating = state.isFavoriteUpdating,
                error = error,
                onToggleFavorite = { viewModel.toggleFavorite() }
            )
            // Reached only with no recipe loaded, so the error fills the screen and retry calls
            // loadRecipe again for the same id.
            error != null -> Column(
                modifier = Modifier.fillMaxSize().padding(AppSpacing.large),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(error, color = AppColors.error, fontSize = AppTypography.bodySize)
                Spacer(Modifier.height(AppSpacing.medium))
                Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
                    Button(onClick = { viewModel.loadRecipe() }, content = OutlinedButtonStyles.retryButtonLambda)
                    Button(onClick = onBackClick, content = OutlinedButtonStyles.backButtonLambda)
                }
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Any state that is not notFound and has neither a recipe nor an error shows this
                // spinner.
                CircularProgressIndicator(color = AppColors.primary)
            }
        }
    }

    // dismissLoginPrompt() closes the prompt whichever way it is left.
    if (state.showLoginPrompt) {
        // Drawn after the Column and outside it, so the dialog overlays whichever body is showing.
        AlertDialog(
            onDismissRequest = { viewModel.dismissLoginPrompt() },
            title = { Text("请先登录") },
            text = { Text("登录后才能收藏菜谱") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.dismissLoginPrompt()
                    onLoginNavigate()
                }) { Text("去登录") }
            },
            dismissButton = { TextButton(onClick = { viewModel.dismissLoginPrompt() }) { Text("取消") } }
        )
    }
}

@Composable
private fun RecipeContent(
    recipe: Recipe,
    isFavorite: Boolean,
    isFavoriteUpdating: Boolean,
    error: String?,
    onToggleFavorite: () -> Unit
) {
    // Scroll comes before padding in the chain, so the padding is part of the scrolled content
    // rather than a fixed frame.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppSpacing.medium)
    ) {
        // A blank image shows the same gradient placeholder as the recipe cards.
        val imageModifier = Modifier.fillMaxWidth().height(220.dp).clip(RoundedCornerShape(AppShapes.card))
        // An empty or whitespace-only image string counts as no image, so no load is attempted.
        if (recipe.image.isNotBlank()) {
            AsyncImage(model = recipe.image, contentDescription = recipe.name, modifier = imageModifier, contentScale = ContentScale.Crop)
        } else {
            Box(
                modifier = imageModifier.background(Brush.verticalGradient(listOf(AppColors.accent, AppColors.placeholderEnd))),
                contentAlignment = Alignment.Center
            ) {
                Text("御", color = AppColors.onPrimary, fontSize = 48.sp, fontWeight = FontWeight.Bold)
            }
        }
        Spacer(Modifier.height(AppSpacing.medium))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                recipe.name,
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                fontSize = AppTypography.titleSize,
                fontWeight = FontWeight.Bold
            )
            // The button is off while a favourite update runs, so taps cannot pile up.
            OutlinedButton(
                onClick = onToggleFavorite,
                enabled = !isFavoriteUpdating,
                colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.primary)
            ) {
                // The label follows isFavorite from the view model's state, so it changes only
                // when that state does.
                Text(if (isFavorite) "已收藏" else "收藏")
            }
        }
        // Here the error sits under the title as a caption while the recipe stays visible, for
        // example after a favourite update fails.
        if (error != null) {
            Text(error, color = AppColors.error, fontSize = AppTypography.captionSize)
        }
        Spacer(Modifier.height(AppSpacing.small))
        // The numbers are inserted as they are, so a time of 30 reads "⏱ 30分钟", and difficulty
        // goes through toDifficultyText first.
        Text(
            "⏱ ${recipe.time}分钟 · 难度 ${recipe.difficulty.toDifficultyText()} · 🔥 ${recipe.calories}卡 · ${recipe.servings}人份",
            color = AppColors.textSecondary,
            fontSize = AppTypography.captionSize
        )
        Spacer(Modifier.height(AppSpacing.large))
        SectionTitle("食材")
        // Each ingredient becomes one ListRow, with its type as the tag and its amount on the
        // right; an empty list leaves only the heading.
        recipe.ingredients.forEach { ingredient ->
            ListRow(title = ingredient.name, tag = ingredient.type, trailing = {
                Text(ingredient.amount, color = AppColors.textSecondary, fontSize = AppTypography.bodySize)
            })
        }
        Spacer(Modifier.height(AppSpacing.large))
        SectionTitle("步骤")
        // Steps are numbered by their position in the list plus one, so the first step always
        // reads "1." whatever its own fields hold.
        recipe.steps.forEachIndexed { index, step ->
            Text(
                "${index + 1}. ${step.description}",
                modifier = Modifier.padding(vertical = AppSpacing.small),
                color = AppColors.textPrimary,
                fontSize = AppTypography.bodySize
            )
        }
    }
}

@Composable
private fun SectionTitle(title: String) {
    // The title and spacer are emitted straight into the caller's Column, so the spacer lands
    // between the heading and the first row.
    Text(title, color = AppColors.primary, fontSize = AppTypography.title, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(AppSpacing.small))
}
