/*
 * Draws a header row for an ingredient list: an accent bar, a title built from the active
 * category's label, and a badge with the number of entries. The category key comes from stateText
 * through getStateText and is looked up in the map from getIngredientCategories. Only items.size
 * is used from the list, so the badge counts whatever list the caller passes.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.theme.AppTypography

class CategoryHeaderItem(
    private val stateText: MutableState<String>,
    private val items: List<*>,
) {
    @Composable
    fun headerContent(item: LazyItemScope) {
        val activeCat = getStateText(stateText)
        // A key that is missing from the map, or that maps to null, yields the fixed fallback
        // label, so the title never shows null text.
        val catLabel = getIngredientCategories()[activeCat]?.label ?: "全部"
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.dim24, vertical = AppSpacing.dim16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bar is filled with a top-to-bottom gradient. Its 3.dp corner radius is half its
            // 6.dp width, so both ends are fully rounded.
            Box(
                modifier = Modifier
                    .width(6.dp)
                    .height(26.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(AppColors.tone02, AppColors.tone01),
                        ),
                        RoundedCornerShape(3.dp),
                    ),
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(AppSpacing.dim8))
            Text(
                text = "$catLabel食材",
                color = AppColors.tone25,
                fontSize = AppTypography.textSize20,
                fontWeight = FontWeight.Bold,
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(AppSpacing.dim8))
            // Modifier order matters here. The background comes before the padding, so it fills
            // the whole badge. The border comes after the padding, so it traces the inner area
            // around the text.
            Text(
                text = "共 ${items.size} 项",
                modifier = Modifier
                    .background(AppColors.tone07, RoundedCornerShape(AppShapes.spacing8))
                    .padding(horizontal = AppSpacing.dim8, vertical = 4.dp)
                    .border(1.dp, AppColors.tone04, RoundedCornerShape(AppShapes.spacing8)),
                color = AppColors.tone04,
                fontSize = AppTypography.textSize12,
            )
        }
    }
}
