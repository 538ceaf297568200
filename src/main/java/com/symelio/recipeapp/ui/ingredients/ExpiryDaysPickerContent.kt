/*
 * Builds a bordered list of expiry-day choices for a picker. Each entry of days becomes a
 * clickable row. The row whose value equals the one read from selectedDays gets a tinted
 * background, a bold coloured label and a check mark. A click goes through onExpiryDaySelected,
 * which writes the day into selectedDays and then passes false to updateExpiryPickerFlag.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.theme.AppTypography

class ExpiryDaysPickerContent(
    private val days: List<Int>,
    private val selectedDays: MutableIntState,
    private val showExpiryPicker: MutableState<Boolean>,
) {
    // One row per expiry period; picking a row stores the days and closes the picker.
    @Composable
    fun pickerContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.5.dp, AppColors.tone04, RoundedCornerShape(AppShapes.cornerRadius)),
        ) {
            // Rows follow the order of days. A duplicate value yields two rows, and both are
            // highlighted when it matches. An empty list draws only the border.
            for (day in days) {
                // The same equality test drives the background, colour, weight and check mark, so
                // all four stay in step. For example, with days 3, 7 and 14 and a stored 7, only
                // the middle row is styled.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(if (day == selectedDays.readExpiryDays()) AppColors.tone07 else AppColors.surface)
                        .clickable { onExpiryDaySelected(day, selectedDays, showExpiryPicker) }
                        .padding(horizontal = AppSpacing.dim16),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "${day}天",
                        color = if (day == selectedDays.readExpiryDays()) AppColors.tone01 else AppColors.tone25,
                        fontSize = AppTypography.textSizeBody,
                        fontWeight = if (day == selectedDays.readExpiryDays()) FontWeight.Bold else FontWeight.Normal,
                    )
                    if (day == selectedDays.readExpiryDays()) {
                        Text(
                            text = "✓",
                            color = AppColors.tone01,
                            fontSize = 16.sp,
                        )
                    }
                }
            }
        }
    }
}

private fun onExpiryDaySelected(day: Int, selectedDays: MutableIntState, showExpiryPicker: MutableState<Boolean>) {
    selectedDays.updateExpiryDays(day)
    showExpiryPicker.updateExpiryPickerFlag(false)
}
