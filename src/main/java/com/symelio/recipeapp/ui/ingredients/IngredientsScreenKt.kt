/*
 * Defines a fixed map from category key to a ChipConfig of display label, emoji and accent colour,
 * and a private chip composable that renders one config with selection styling and an optional
 * count badge. The caller owns selection and click handling by passing selected and onClick, and
 * the chip only animates between its two colour states. A small helper at the end calls onDismiss
 * only when a shared MutableState flag allows it.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.ChipConfig
import common.AppColors
import common.AppTypography
import common.AppShapes
import common.AppSpacing

/**
 * 分类定义
 */
val categories = mapOf(
    "all" to ChipConfig("全部", "📦", AppColors.categoryAll()),
    "vegetable" to ChipConfig("蔬菜", "🥬", Color(0xFF78A84F)),
    "meat" to ChipConfig("肉蛋", "🥩", AppColors.primary()),
    "fruit" to ChipConfig("水果", "🍎", Color(0xFFFF9B6A)),
    "dairy" to ChipConfig("奶制品", "🥛", Color(0xFFFFB894)),
    "other" to ChipConfig("其他", "📦", AppColors.categoryOther())
)

/**
 * 分类Chip
 */
@Composable
private fun CategoryChip(
    config: ChipConfig,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Both colours animate whenever selected flips, so toggling a chip fades rather than snaps,
    // while the border colour below is not animated and switches at once.
    val bgColor by animateColorAsState(
        targetValue = if (selected) AppColors.primary() else AppColors.chipBackground(),
        label = "chipBg"
    )
    val textColor by animateColorAsState(
        targetValue = if (selected) Color.White else AppColors.textPrimary(),
        label = "chipText"
    )
    
    // Clip comes before background and border so the fill is cut to the rounded corners, and
    // clickable sits before padding so the whole 44dp-high chip, padding included, takes taps.
    Row(
        modifier = Modifier
            .height(44.dp)
            .clip(RoundedCornerShape(AppShapes.chipCorner()))
            .background(bgColor)
            .border(
                width = 1.5.dp,
                color = if (selected) AppColors.selectedBorder() else AppColors.border(),
                shape = RoundedCornerShape(AppShapes.chipCorner())
            )
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.chipPadding()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(text = config.emoji, fontSize = 16.sp)
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = config.label,
            fontSize = AppTypography.labelSize(),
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
                        color = if (selected) AppColors.selectedBadge() else AppColors.badgeBackground(),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                Text(
                    text = count.toString(),
                    fontSize = AppTypography.badgeSize(),
                    color = if (selected) AppColors.primary() else AppColors.textSecondary()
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
