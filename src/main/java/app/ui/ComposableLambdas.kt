/*
 * Two composable lambdas are kept as values typed as LazyItemScope extensions, so a lazy list can
 * pass them straight in as item content. Because they are vals on an object, each is created once
 * and the same instance is reused on every access. headerLambda draws a section heading: a
 * gradient accent bar, a bold title and a muted subtitle. spacerLambda draws a vertical gap
 * between sections.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppSpacing
import app.theme.AppTypography

/**
 * 列表项使用的 Composable lambda
 */
object ComposableLambdas {

    /**
     * 头部内容函数
     */
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        HeaderItemContent()
    }

    /**
     * 头部内容Composable
     */
    @Composable
    private fun LazyItemScope.HeaderItemContent() {
        // The row spans the full width with theme padding, and it centers its children vertically
        // so the 24dp bar lines up with both text sizes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.horizontalPadding, vertical = AppSpacing.verticalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 3dp corner radius is half of the 6dp width, so the bar's short ends come out
            // fully rounded.
            Box(
                modifier = Modifier
                    .width(6.dp)
                    .height(24.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(AppColors.gradientStart, AppColors.gradientEnd)
                        ),
                        RoundedCornerShape(3.dp)
                    )
            )
            // The same itemGap width is used again between the title and the subtitle, which keeps
            // the heading evenly spaced.
            Spacer(modifier = Modifier.width(AppSpacing.itemGap))
            Text(
                text = "智能推荐",
                color = AppColors.primaryText,
                fontSize = AppTypography.titleFontSize,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(AppSpacing.itemGap))
            Text(
                text = "— 基于现有食材",
                color = AppColors.secondaryText,
                fontSize = AppTypography.subtitleFontSize
            )
        }
    }

    /**
     * 间距内容函数
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        SpacerItemContent()
    }

    /**
     * 间距项Composable
     */
    @Composable
    private fun LazyItemScope.SpacerItemContent() {
        // Only the height is set, so this item adds vertical separation and nothing else.
        Spacer(modifier = Modifier.height(AppSpacing.sectionSpacing))
    }
}
