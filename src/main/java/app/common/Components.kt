/*
 * Stateless Compose building blocks styled from the app theme objects: a title bar with a back
 * button, a line-dot-line step mark, a rounded chip, a capsule pill, an empty-state panel and a
 * list row. Some of them are built from the others. EmptyState places an OutlinedChip for its
 * optional action. ListRow starts with a Pill and falls back to a StepIndicator when it has
 * neither a badge nor trailing content. Every visual choice comes from parameters and theme
 * values, and callbacks run only from click handlers.
 */
package app.common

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppElevation
import app.theme.AppShapes
import app.theme.AppSpacing
import app.theme.AppTypography

/**
 * Stacks a 48dp bar above a 1.5dp divider. onBack fires only from the round back button, so
 * tapping the title does nothing.
 */
@Composable
fun TitleBarWithBack(title: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = AppSpacing.md, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Back arrow
            Box(
                Modifier.size(48.dp).clip(CircleShape).clickable { onBack() },
                contentAlignment = Alignment.Center
            ) {
                // The arrow is a text glyph, so its drawn size follows the 36sp font size, while
                // the fixed 48dp box sets the tap area.
                Text(
                    "‹",
                    color = AppColors.primary,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.width(AppSpacing.md))
            // Title
            Text(
                title,
                color = AppColors.textPrimary,
                fontSize = AppTypography.titleSize,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes all the leftover width and pushes the 48dp spacer to the
            // far end. This mirrors the back button's width on the right, and the title stays
            // start-aligned beside the arrow.
            Spacer(Modifier.weight(1f))
            // Right-side space
            Spacer(Modifier.size(48.dp))
        }

        // Full-width bottom divider line
        Box(
            Modifier.fillMaxWidth()
                .height(1.5.dp)
                .background(AppColors.divider)
        )
    }
}

/**
 * Total width is 2 × lineWidth + 2 × gap + dotSize, so the defaults give 20 + 6 + 6 + 6 + 20 =
 * 58dp. Height equals dotSize because the 1dp lines are centred vertically.
 */
@Composable
fun StepIndicator(lineWidth: Dp = 20.dp, dotSize: Dp = 6.dp, gap: Dp = 6.dp, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Left line
        Box(
            Modifier
                .width(lineWidth)
                .height(1.dp)
                .background(AppColors.primary)
        )
        Spacer(Modifier.width(gap))
        // Center dot
        Box(
            Modifier
                .size(dotSize)
                .clip(CircleShape)
                .background(AppColors.primary)
        )
        Spacer(Modifier.width(gap))
        // Right line
        Box(
            Modifier
                .width(lineWidth)
                .height(1.dp)
                .background(AppColors.primary)
        )
    }
}

// Outlined chip with rounded corners; clickable only when selected
@Composable
fun OutlinedChip(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
) {
    // An unselected chip is dimmed by halving the primary colour's alpha, while its outline and
    // text colours stay the same.
    val backgroundColor = if (selected) AppColors.primary else AppColors.primary.copy(alpha = 0.5f)
    // Zero elevation plus transparent shadow colours means an unselected chip casts no shadow.
    val elevation = if (selected) AppElevation.selected.elevation else 0.dp

    // Order matters here. The shadow comes before the clip so it is drawn outside the shape, and
    // the border follows the background so it paints over it. Clickable precedes padding, so the
    // whole padded area takes taps, not just the text.
    Box(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(AppShapes.corner),
                ambientColor = if (selected) AppColors.primary.copy(alpha = 0.3f) else Color.Transparent,
                spotColor = if (selected) AppColors.primary.copy(alpha = 0.3f) else Color.Transparent
            )
            .clip(RoundedCornerShape(AppShapes.corner))
            .background(backgroundColor)
            .border(1.5.dp, AppColors.outline, RoundedCornerShape(AppShapes.corner))
            .then(if (selected) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = AppSpacing.small, vertical = AppSpacing.md),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text,
            color = AppColors.chipText,
            fontSize = AppTypography.labelSize,
            fontWeight = FontWeight.Bold
        )
    }
}

// A small pill (vertical capsule)
@Composable
fun Pill(width: Dp = 5.dp, height: Dp = 24.dp, modifier: Modifier = Modifier) {
    // The corner radius is half the width, which rounds both ends into semicircles. With the 5dp ×
    // 24dp defaults, the radius is 2.5dp.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(width / 2f))
            .background(AppColors.primary)
    )
}

// Empty state
@Composable
fun EmptyState(
    title: String = "御",
    message: String = "此间尚无佳肴",
    subtitle: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(all = AppSpacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Seal icon
        Box(
            Modifier
                .size(80.dp)
                .shadow(12.dp, CircleShape)
                .clip(CircleShape)
                .background(AppColors.surfaceVariant)
                .border(3.dp, AppColors.primary, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The title sits inside the fixed 80dp circle at 36sp, so it suits a single short
            // character like the default.
            Text(
                title,
                color = AppColors.primary,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.height(AppSpacing.small))
        Text(
            message,
            color = AppColors.textPrimary,
            fontSize = AppTypography.bodySize,
            fontWeight = FontWeight.Bold
        )
        // The subtitle and its spacer appear together, so a null subtitle leaves no extra gap
        // below the message.
        if (subtitle != null) {
            Spacer(Modifier.height(AppSpacing.md))
            Text(
                subtitle,
                color = AppColors.textSecondary,
                fontSize = AppTypography.captionSize
            )
        }
        // The chip appears only when both a label and a callback are given. OutlinedChip defaults
        // to selected, so this chip is always clickable.
        if (actionLabel != null && onAction != null) {
            Spacer(Modifier.height(AppSpacing.small))
            OutlinedChip(text = actionLabel, onClick = onAction)
        }
    }
}

// Standalone list row: pill + name + category, with right badge or indicator
@Composable
fun ListRow(
    title: String,
    tag: String? = null,
    badge: String? = null,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.small, vertical = AppSpacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Pill(width = 5.dp, height = 24.dp)
        Spacer(Modifier.width(AppSpacing.md))
        // The weighted inner row takes whatever width the pill and trailing element leave. This
        // keeps the badge or indicator pinned to the right edge however long the title is.
        Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(title, color = AppColors.textPrimary, fontSize = AppTypography.bodySize, fontWeight = FontWeight.Bold)
            if (tag != null) {
                Spacer(Modifier.width(6.dp))
                // The tag is prefixed with a middle dot and shown in the primary colour to set it
                // apart from the title.
                Text("· $tag", color = AppColors.primary, fontSize = AppTypography.captionSize)
            }
        }
        // A non-null badge takes priority, and any trailing content is then ignored.
        if (badge != null) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.primary)
                    .border(1.dp, AppColors.outline, RoundedCornerShape(10.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(badge, color = AppColors.textPrimary, fontSize = AppTypography.smallSize, fontWeight = FontWeight.Bold)
            }
        } else {
            // trailing?.invoke() is null only when trailing is null, and in that case the elvis
            // branch draws the default StepIndicator. A supplied lambda returns Unit, which is
            // non-null, so it suppresses the fallback.
            trailing?.invoke() ?: StepIndicator()
        }
    }
}
