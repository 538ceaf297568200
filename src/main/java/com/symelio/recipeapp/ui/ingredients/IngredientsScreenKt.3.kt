/*
 * Renders the placeholder card shown when the ingredient list has nothing to display, switching
 * its message and action on whether a search is active. One stateless composable builds an
 * elevated, bordered card with an icon badge, a title and a hint line. When the search query is
 * blank, it also adds a clickable add button that calls the caller's callback. The caller decides
 * when to show the card and supplies both the query and the add handler.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import theme.AppColors
import theme.AppShapes
import theme.AppSpacing
import theme.AppTypography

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
                fontSize = AppTypography.hintColor,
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
