/*
 * Renders one tappable recipe summary as a horizontal row inside a rounded, shadowed and outlined
 * surface. RecipeCard reads the Recipe's image, name, tags, time and calories and places them in
 * two parts: a 100dp picture slot on the left and a text column on the right. It keeps no state of
 * its own. Each tap goes to the caller's onClick lambda. Colours, corner sizes, spacing and font
 * sizes all come from the theme helpers, so the card follows the app theme.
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
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.symelio.recipeapp.bean.Recipe
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.theme.AppTypography

// Draws a single recipe card: its image or placeholder, name, tags and time and calorie details.
@Composable
fun RecipeCard(
    recipe: Recipe,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before fillMaxWidth, so outer sizing or padding from the
    // caller comes first and the card still spans the width that is left. Tonal elevation is zero,
    // so only the 10dp shadow shows the elevation.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.card),
        color = AppColors.surface,
        tonalElevation = 0.dp,
        shadowElevation = 10.dp,
    ) {
        // The border uses the same card shape as the Surface, so the outline follows its rounded
        // corners. Because clickable comes before padding, taps on the padded margin also trigger
        // onClick. The padding keeps the content inset inside the outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.5.dp,
                    color = AppColors.tint,
                    shape = RoundedCornerShape(AppShapes.card)
                )
                .clickable(onClick = onClick)
                .padding(AppSpacing.medium),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // If the image string is empty or only whitespace, the placeholder box is drawn
                // and AsyncImage is never given a blank model.
                if (recipe.image.isNotBlank()) {
                    // Clip is applied before the border, so the cropped picture and its outline
                    // share the same rounded corners. ContentScale.Crop fills the whole 100dp
                    // square and cuts off any overflow.
                    AsyncImage(
                        model = recipe.image,
                        contentDescription = recipe.name,
                        modifier = Modifier
                            .size(100.dp)
                            .clip(RoundedCornerShape(AppShapes.image))
                            .border(
                                width = 2.dp,
                                color = AppColors.subtle,
                                shape = RoundedCornerShape(AppShapes.image)
                            ),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // The placeholder has the same 100dp size, clip and border as the image
                    // branch, so the text column lines up the same in both cases. Its vertical
                    // gradient runs from the accent colour at the top to placeholderEnd at the
                    // bottom.
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .clip(RoundedCornerShape(AppShapes.image))
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        AppColors.accent,
                                        AppColors.placeholderEnd
                                    )
                                )
                            )
                            .border(
                                width = 2.dp,
                                color = AppColors.subtle,
                                shape = RoundedCornerShape(AppShapes.image)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // A fixed single character is centred in the placeholder in the onPrimary
                        // colour.
                        Text(
                            text = "御",
                            color = AppColors.onPrimary,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                Spacer(modifier = Modifier.width(AppSpacing.medium))
                // weight(1f) gives this column all the row width left after the 100dp picture and
                // the spacer. This bound width is what lets the name be cut off instead of running
                // past the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A long name stays on a single line and ends with an ellipsis.
                    Text(
                        text = recipe.name,
                        color = AppColors.textPrimary,
                        fontSize = AppTypography.title,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // At most the first two tags are shown, each with a leading "#". For
                        // example, tags [a, b, c] show as "#a" and "#b". With no tags the row is
                        // empty, but the 6dp spacers above and below it still take up height.
                        recipe.tags.take(2).forEach { tag ->
                            Text(
                                text = "#$tag",
                                modifier = Modifier
                                    .background(AppColors.tint, RoundedCornerShape(AppShapes.tag))
                                    .padding(horizontal = 6.dp, vertical = 2.dp),
                                color = AppColors.subtle,
                                fontSize = AppTypography.tag
                            )
                            // A gap follows every tag, including the last one, so a 6dp trailing
                            // space is always left after the final tag.
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Color.Unspecified leaves the glyph's colour to the inherited text style
                        // instead of a theme colour, while the font size is fixed at 12sp.
                        Text(
                            text = "\uD83D\uDD50",
                            color = Color.Unspecified,
                            fontSize = 12.sp
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The time value is placed as it is into the string with a fixed suffix,
                        // with no formatting or rounding.
                        Text(
                            text = "${recipe.time}分钟",
                            color = AppColors.textMeta,
                            fontSize = AppTypography.meta
                        )
                        Spacer(modifier = Modifier.width(AppSpacing.medium))
                        Text(
                            text = "\uD83D\uDD25",
                            color = Color.Unspecified,
                            fontSize = 12.sp
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Calories are drawn in the accent colour, the same colour used at the top
                        // of the placeholder gradient, unlike the time text, which uses textMeta.
                        Text(
                            text = "${recipe.calories}卡",
                            color = AppColors.accent,
                            fontSize = AppTypography.meta
                        )
                    }
                }
            }

        }

    }
}

object RecipeComposables {
    // A hint centred in the space it is given, for empty lists and results.
    @Composable
    fun CenteredText(text: String) {
        Box(modifier = Modifier.fillMaxSize().padding(AppSpacing.medium), contentAlignment = Alignment.Center) {
            Text(
                text = text,
                color = AppColors.textSecondary,
                fontSize = AppTypography.bodySize,
                textAlign = TextAlign.Center
            )
        }
    }
}
