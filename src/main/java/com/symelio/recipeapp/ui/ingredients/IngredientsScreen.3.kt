/*
 * Provides helpers that read and write a string-holding Compose state, plus a card composable that
 * shows a small coloured bar and label above a bold value. The helpers only touch the state's
 * value property. The card nests Surface, Box, Column and Row, and takes its colours, radius,
 * spacing and font sizes from the theme objects.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes
import theme.AppSpacing
import theme.AppTypography

/**
 * Returns the current value; when called during composition, Compose records the read so the
 * caller recomposes after the state changes.
 */
fun readStateString(state: MutableState<String>): String = state.value

/**
 * Assigning the value lets Compose recompose any composable that read this state.
 */
fun writeStateString(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * The caller's modifier goes only to the outer Surface, so size and placement set by the caller
 * frame the whole card, shadow included.
 */
@Composable
fun LabelledValueCard(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    valueColor: Color,
    dotColor: Color,
) {
    // The same rounded shape is reused for the border below, so the outline follows the Surface's
    // corners.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(AppShapes.cornerRadius),
        color = AppColors.surface,
        shadowElevation = 10.dp,
    ) {
        // Border comes before padding in the chain, so the outline sits on the card's edge and the
        // padding insets the content inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, AppColors.border, RoundedCornerShape(AppShapes.cornerRadius))
                .padding(AppSpacing.cardPadding),
        ) {
            Column {
                // Vertical centring lines up the 18dp bar with the label text.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Small rounded colour bar in front of the label
                    Box(
                        modifier = Modifier
                            .width(5.dp)
                            .height(18.dp)
                            .background(dotColor, RoundedCornerShape(2.5.dp)),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = label,
                        color = AppColors.labelText,
                        fontSize = AppTypography.labelSize,
                    )
                }
                Spacer(modifier = Modifier.height(AppSpacing.labelSpacing))
                // Only the value takes the caller's colour; the label always uses the theme's
                // label colour.
                Text(
                    text = value,
                    color = valueColor,
                    fontSize = AppTypography.valueSize,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
