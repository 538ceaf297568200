/*
 * Renders one saved ingredient as a card, with its category icon, name, amount, remaining days and
 * a shelf-life bar, plus a tap target that calls back to delete it. The shared categories map
 * supplies the icon for the category that categorize returns for the ingredient name. The expiry
 * count drives three outputs that are derived once at the top of IngredientCard: the day text, its
 * status colour and the bar's fill fraction. The categories map must be assigned before any card
 * is composed, or reading the lateinit property throws.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.symelio.recipeapp.api.UserIngredient
import design.AppColors
import design.AppShapes
import design.AppSpacing
import design.AppTypography
import design.ChipConfig

// Display style of each ingredient category, keyed by category; "other" is the fallback.
lateinit var categories: Map<String, ChipConfig>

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
                    Text(config.icon, fontSize = 28.sp)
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
