/*
 * Draws a delete confirmation for an ingredient entirely from composables rather than a platform
 * dialog window, so the caller must place it above its own screen content and show it only when
 * needed. Control leaves only through the two callbacks. Tapping the dimmed backdrop or the cancel
 * button calls onDismiss, and tapping the confirm button calls onConfirm. The function holds no
 * state, so hiding the dialog after either callback is the caller's job.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.Radius
import theme.Space
import theme.TextSize

/*
 * Delete-confirmation dialog: a full-screen scrim that dismisses on tap,
 * holding a card with a title, a message and two buttons.
 */
@Composable
fun showDeleteConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // fillMaxSize makes the scrim cover only the parent it is drawn in, so it dims the whole
    // screen only when placed in a full-screen container. The 0.6 alpha darkens the content
    // underneath while leaving it visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable { onDismiss() },
        contentAlignment = Alignment.Center
    ) {
        // 弹窗内容
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.8f),
            shape = RoundedCornerShape(Radius.Container),
            color = AppColors.StarfallWhite,
            shadowElevation = 20.dp
        ) {
            // The border comes before padding in the chain, so it is drawn on the card's outer
            // edge and the content is inset inside it. It reuses the Surface's corner radius so
            // the outline follows the rounded corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(3.dp, AppColors.DeepCharcoal, RoundedCornerShape(Radius.Container))
                    .padding(Space.paddingContainer),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "确认删除",
                    color = AppColors.ArcaneDeepPlum,
                    fontSize = TextSize.titleMedium,
                    fontWeight = FontWeight.Bold
                )

                // The gap between the title and the message uses spacingMedium.
                Spacer(modifier = Modifier.height(Space.spacingMedium))

                Text(
                    text = "确定要删除此食材吗？",
                    color = AppColors.BerryPlum,
                    fontSize = TextSize.bodyMedium
                )

                // The gap between the message and the buttons reuses the container padding rather
                // than spacingMedium, which sets the buttons apart from the text.
                Spacer(modifier = Modifier.height(Space.paddingContainer))

                // Both buttons take weight(1f), so they split equally whatever width is left after
                // the fixed gap. For example, a 300 dp row with a gap of g gives each button (300
                // − g) / 2.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // 取消按钮
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp)
                            .clip(RoundedCornerShape(Radius.Button))
                            .background(AppColors.BalloonPinkBg)
                            .border(1.5f.dp, AppColors.StarfallGold, RoundedCornerShape(Radius.Button))
                            .clickable { onDismiss() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            color = AppColors.BerryPlum,
                            fontSize = TextSize.labelLarge
                        )
                    }

                    // Each button clips before it paints its background and before clickable, so
                    // the fill and the press indication stay inside the rounded shape that the
                    // border then traces.
                    Spacer(modifier = Modifier.width(Space.spacingSmall))

                    // 确认按钮
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp)
                            .clip(RoundedCornerShape(Radius.Button))
                            .background(AppColors.SparkleYellow)
                            .border(2.dp, AppColors.DeepCharcoal, RoundedCornerShape(Radius.Button))
                            .clickable { onConfirm() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The confirm label is bold, and its button has a 2 dp dark border against
                        // the cancel button's 1.5 dp gold one, which marks it as the primary
                        // action.
                        Text(
                            text = "确认",
                            color = AppColors.AcornBrown,
                            fontSize = TextSize.labelLarge,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
