/*
 * Draws a bordered, full-width row with the current day count on the left and a sort-direction
 * arrow on the right, both taken from the state holders passed in. The values are read during
 * composition, so a change to daysState or ascendingState recomposes the row. The class only reads
 * these states and never writes them. invoke just delegates to drawSortHeader.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.theme.AppTypography

class SortHeaderRow(
    private val daysState: MutableIntState,
    private val ascendingState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    fun drawSortHeader() {
        val shape = RoundedCornerShape(AppShapes.getSpacing16())
        // The border comes before the padding in the chain, so the padding sits inside the border.
        val modifier = Modifier
            .fillMaxWidth()
            .border(1.5.dp, AppColors.getTone07(), shape)
            .padding(AppSpacing.getDim16())
        // SpaceBetween pushes the two texts to opposite ends of the row.
        val arrangement = Arrangement.SpaceBetween
        val alignment = Alignment.CenterVertically
        Row(modifier, arrangement, alignment) {
            // For an intValue of 7, the label reads "7 天".
            val text = "${daysState.intValue} 天"
            val color = AppColors.getTone25()
            val fontSize = AppTypography.getTextSize16()
            Text(text, color = color, fontSize = fontSize)
            // True shows ▲, and false shows ▼.
            val text2 = if (ascendingState.value) "▲" else "▼"
            val color2 = AppColors.getTone04()
            val fontSize2 = 14.sp
            Text(text2, color = color2, fontSize = fontSize2)
        }
    }

    @Composable
    override fun invoke() {
        drawSortHeader()
    }
}
