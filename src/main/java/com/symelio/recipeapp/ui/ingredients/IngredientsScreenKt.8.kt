/*
 * Draws a stateless search input: the caller owns the query string and gets every edit through
 * onQueryChange, and the field only shows what it is passed back. The placeholder and the clear
 * button both depend on whether the query is empty, so they never appear together. Clearing is
 * handed to onClear instead of being done here.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppSpacing
import theme.AppTypography

// Rounded search field with a placeholder, and a clear button shown while the query is not empty.
@Composable
fun SearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 52dp height is added after the caller's modifier.
    Surface(
        modifier = modifier
            .height(52.dp),
        shape = RoundedCornerShape(AppShapes.medium()),
        color = AppColors.surface(),
        shadowElevation = 8.dp,
    ) {
        // The border uses the Surface's rounded shape so the outline follows its corners. Padding
        // comes after the border, so it insets the content but not the outline.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .border(1.5.dp, AppColors.outline(), RoundedCornerShape(AppShapes.medium()))
                .padding(horizontal = AppSpacing.horizontal()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "\uD83D\uDD0D",
                modifier = Modifier.padding(end = AppSpacing.end()),
                fontSize = 18.sp,
            )
            // weight(1f) gives the text area all the width left after the icon and the clear
            // button, if that button is shown.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // The placeholder is drawn first in the Box, so the text field sits on top of it.
                // It disappears once the first character is typed.
                if (query.isEmpty()) {
                    Text(
                        text = "搜索食材...",
                        color = AppColors.placeholder(),
                        fontSize = AppTypography.body(),
                    )
                }
                // The value comes straight from query, so typed text only shows once the caller
                // passes the new string back.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = AppColors.onSurface(),
                        fontSize = AppTypography.body(),
                    ),
                )
            }
            if (query.isNotEmpty()) {
                // Clipping before the background and clickable makes both the fill and the touch
                // area circular.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(AppColors.surfaceVariant())
                        .clickable(onClick = onClear),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("✕", color = AppColors.clearIcon(), fontSize = 14.sp)
                }
            }
        }
    }
}
