/*
 * Renders a full-screen modal for entering a new ingredient: a name, a free-text amount and a
 * shelf life in days picked from fixed presets. Three remembered values collect the input, and a
 * fourth flag opens or closes the preset panel. The dialog never hides itself. It only reports
 * back through onDismiss, when the backdrop or the close button is tapped, and onConfirm, when the
 * confirm bar is tapped with a non-blank name. The caller owns visibility and has to stop
 * composing the dialog to remove it.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppSpacing
import theme.AppTypography

// 美化的添加食材对话框 - 手绘风格

@Composable
fun AddIngredientDialog(
    onDismiss: () -> Unit,
    onConfirm: (String, String, Int) -> Unit
) {
    // Text as typed, with no trimming. It is checked with isNotBlank to enable confirm, so a name
    // of only spaces keeps the button inert.
    var name by remember { mutableStateOf("") }
    // May stay empty. On confirm, a blank amount is replaced by the default label, so onConfirm
    // never receives a blank amount.
    var amount by remember { mutableStateOf("") }

    // Starts at 7, which is one of dayOptions, so exactly one preset chip is highlighted when the
    // panel first opens. It only ever changes to a value taken from dayOptions.
    var expiryDays by remember { mutableIntStateOf(7) }
    // Drives both the arrow glyph on the selector and whether the preset row is composed at all.
    // Every dismiss path resets it, so the panel starts closed if the dialog stays in composition.
    var showExpiryPicker by remember { mutableStateOf(false) }

    // Preset shelf lives in days. The chip row iterates this list by index, so adding or
    // reordering entries changes the chips directly. A value missing from this list could never be
    // selected.
    val dayOptions = listOf(1, 3, 7, 14, 30, 90, 180)

    // The backdrop fills the whole screen with a 60% black scrim. Tapping anywhere on it dismisses
    // the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable {
                // Closed before notifying the caller so remembered state does not reopen the panel
                // if the dialog is shown again without leaving composition.
                showExpiryPicker = false
                onDismiss()
            },
        contentAlignment = Alignment.Center
    ) {
        // The card is 90% of the screen width. A Material3 Surface consumes pointer input, so taps
        // inside the card are not passed to the scrim's dismiss handler beneath it.
        Surface(
            modifier = Modifier.fillMaxWidth(0.9f),
            shape = RoundedCornerShape(AppShapes.large),
            color = AppColors.background,
            shadowElevation = 24.dp
        ) {
            // The border is drawn before the padding, so the 3.dp outline sits on the card edge
            // and the content is inset from it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(3.dp, AppColors.outline, RoundedCornerShape(AppShapes.large))
                    .padding(AppSpacing.medium)
            ) {
                // 标题区域 - 手绘风格装饰
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // 手绘风格装饰圆圈
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(AppColors.surfaceVariant)
                            .border(2.dp, AppColors.outline, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // A purely decorative plus glyph in the title badge; it has no click
                        // handler.
                        Text(
                            text = "+",
                            color = AppColors.primary,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Spacer(modifier = Modifier.width(AppSpacing.small))
                    // weight(1f) lets the title take all the space left between the badge and the
                    // close button, pushing the close button to the far right.
                    Text(
                        text = "添加新食材",
                        modifier = Modifier.weight(1f),
                        color = AppColors.onBackground,
                        fontSize = AppTypography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )

                    // 手绘风格关闭按钮
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(AppColors.secondaryContainer)
                            .border(1.dp, AppColors.outline, CircleShape)
                            .clickable {
                                // This mirrors the scrim handler so both dismiss routes leave the
                                // picker closed before calling onDismiss.
                                showExpiryPicker = false
                                onDismiss()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The close glyph is only a label; the click is handled by the enclosing
                        // circle Box.
                        Text(
                            text = "✕",
                            color = AppColors.outline,
                            fontSize = 20.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(AppSpacing.medium))

                // 手绘风格名称输入框
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // The label row is a 4×16 dp colored bar followed by text. The name, amount
                    // and expiry sections repeat this pattern and differ only in bar color and
                    // label.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .width(4.dp)
                                .height(16.dp)
                                .background(
                                    AppColors.surfaceVariant,
                                    RoundedCornerShape(2.dp)
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "食材名称",
                            color = AppColors.onSurface,
                            fontSize = AppTypography.labelMedium,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Spacer(modifier = Modifier.height(AppSpacing.large))
                    // Controlled field: it receives the current name and a callback that writes
                    // each edit back into name. What is shown always comes from state, so
                    // recomposition keeps it in sync.
                    HandDrawnTextField(
                        name,
                        { name = it },
                        "例如：御用番茄",
                        AppColors.outline,
                        Modifier.fillMaxWidth()
                    )
                }

                Spacer(modifier = Modifier.height(AppSpacing.small))

                // 手绘风格用量输入框
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .width(4.dp)
                                .height(16.dp)
                                .background(
                                    AppColors.outline,
                                    RoundedCornerShape(2.dp)
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "数  量",
                            color = AppColors.onSurface,
                            fontSize = AppTypography.labelMedium,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Spacer(modifier = Modifier.height(AppSpacing.large))
                    // Same controlled pattern as the name field, writing into amount. No format is
                    // enforced, so values such as "2个" or "500g" pass through unchanged.
                    HandDrawnTextField(
                        amount,
                        { amount = it },
                        "例如：2个 / 500g",
                        AppColors.secondaryContainer,
                        Modifier.fillMaxWidth()
                    )
                }

                Spacer(modifier = Modifier.height(AppSpacing.small))

                // 手绘风格保质期选择
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The error color on this bar visually separates the expiry section from
                        // the two text inputs above.
                        Box(
                            modifier = Modifier
                                .width(4.dp)
                                .height(16.dp)
                                .background(
                                    AppColors.error,
                                    RoundedCornerShape(2.dp)
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "保质期（天）",
                            color = AppColors.onSurface,
                            fontSize = AppTypography.labelMedium,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // The selector is a single clickable Surface that shows the current choice. It
                    // never changes expiryDays itself; it only toggles the preset panel.
                    Spacer(modifier = Modifier.height(AppSpacing.large))

                    // 更美观的保质期选择按钮（显示选择，不直接增减）
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // A toggle, so tapping the selector again closes an open panel
                                // without changing the selection.
                                showExpiryPicker = !showExpiryPicker
                            },
                        shape = RoundedCornerShape(AppShapes.medium),
                        color = AppColors.surface,
                        content =    {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = AppSpacing.medium,
                                        vertical = AppSpacing.medium
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // Always shows the committed value. Example: after the "30" chip
                                // is tapped, this reads "30", followed by the unit and a downward
                                // arrow.
                                Text(
                                    text = "$expiryDays",
                                    color = AppColors.onSurface,
                                    fontSize = AppTypography.bodyLarge,
                                    fontWeight = FontWeight.Medium
                                )

                                Spacer(modifier = Modifier.width(AppSpacing.small))

                                Text(
                                    text = "天",
                                    color = AppColors.outline,
                                    fontSize = AppTypography.bodyMedium
                                )

                                Spacer(
                                    modifier = Modifier
                                        .width(AppSpacing.medium)
                                )

                                // The up arrow means the panel is open and the down arrow means it
                                // is closed; both are derived from the same flag that composes the
                                // panel below.
                                Text(
                                    text = if (showExpiryPicker) "⌃" else "⌄",
                                    color = AppColors.primary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    )
                    // 选择面板（当 showExpiryPicker = true 时显示）
                    if (showExpiryPicker) {
                        // Composed only while the flag is true. Closing the panel removes the row
                        // from composition entirely instead of hiding it.
                        Spacer(modifier = Modifier.height(AppSpacing.large))

                        // The presets are in a horizontally scrolling LazyRow, so the row can
                        // scroll when the chips don't fit the card width.
                        Surface(
                            shape = RoundedCornerShape(AppShapes.medium),
                            color = AppColors.surface,
                            content = {
                                LazyRow(
                                    modifier = Modifier
                                        .padding(horizontal = AppSpacing.small),
                                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
                                    contentPadding = PaddingValues(
                                        horizontal = AppSpacing.small,
                                        vertical = AppSpacing.small
                                    )
                                ) {
                                    // Iterates by index and reads dayOptions[index]. Each chip's
                                    // value is therefore tied to its position in the list.
                                    items(dayOptions.size) { index ->
                                        val d = dayOptions[index]
                                        // Selection is a plain equality check against the
                                        // committed value, so at most one chip matches because the
                                        // presets are distinct.
                                        val isSelected = expiryDays == d

                                        Surface(
                                            modifier = Modifier
                                                .size(height = 32.dp, width = 40.dp)
                                                .clickable {
                                                    // Picking a chip commits the value and closes the
                                                    // panel in the same click. Example: tapping "14"
                                                    // sets expiryDays to 14 and hides the row, and the
                                                    // selector then shows 14 with a down arrow.
                                                    expiryDays = d
                                                    showExpiryPicker = false
                                                },
                                            color = if (isSelected) {
                                                // The selected chip gets a 15% tint of the primary
                                                // color; all other chips use the plain surface
                                                // variant.
                                                AppColors.primary.copy(alpha = 0.15f)
                                            } else {
                                                AppColors.surfaceVariant
                                            },
                                            content = {
                                                Column(
                                                    verticalArrangement = Arrangement.Center,
                                                    horizontalAlignment = Alignment.CenterHorizontally
                                                ) {

                                                    // The number and its unit are stacked in a 32×40 dp
                                                    // chip, which is why labelSmall is used for both
                                                    // lines.
                                                    Text(
                                                        text = "$d",
                                                        color = if (isSelected) {
                                                            AppColors.primary
                                                        } else {
                                                            AppColors.onSurface
                                                        },
                                                        fontSize = AppTypography.labelSmall,
                                                        fontWeight = FontWeight.SemiBold
                                                    )

                                                    Text(
                                                        text = "天",
                                                        color = if (isSelected) {
                                                            // The unit text on the selected chip is slightly
                                                            // faded against the number so the digit stands out.
                                                            AppColors.primary.copy(alpha = 0.8f)
                                                        } else {
                                                            AppColors.onSurface
                                                        },
                                                        fontSize = AppTypography.labelSmall
                                                    )

                                                }
                                            },
                                            shape = RoundedCornerShape(AppShapes.medium),
                                            tonalElevation = 0.dp,
                                            shadowElevation = 0.dp
                                        )
                                    }
                                }
                            }
                        )
                    }
                }

                // The confirm bar follows the expiry section, so when the panel opens, the bar
                // moves down by the panel's height.
                Spacer(modifier = Modifier.height(AppSpacing.medium))

                // 手绘风格确认按钮
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clip(RoundedCornerShape(AppShapes.small))
                        .background(AppColors.surfaceVariant)
                        .border(
                            2.dp,
                            AppColors.outline,
                            RoundedCornerShape(AppShapes.small)
                        )
                        .clickable(enabled = name.isNotBlank()) {
                            // 未填写数量时默认为“适量”
                            onConfirm(name, if (amount.isBlank()) "适量" else amount, expiryDays)
                        }
                        .padding(horizontal = AppSpacing.medium),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 手绘风格装饰线条
                    Box(
                        modifier = Modifier
                            .width(5.dp)
                            .height(20.dp)
                            .background(
                                AppColors.primary,
                                RoundedCornerShape(2.5.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The label and decorative bar are inside the clickable Row, so tapping any
                    // part of the 56 dp bar counts. While the name is blank, clickable(enabled =
                    // false) ignores taps and no callback fires. With a name of "番茄" and an empty
                    // amount, onConfirm receives ("番茄", "适量", 7) if no preset was chosen. The
                    // dialog does not call onDismiss after confirming.
                    Text(
                        text = "确认添加",
                        color = AppColors.primary,
                        fontSize = AppTypography.labelLarge,
                        fontWeight = FontWeight.Bold
                    )
                }

            }
        }
    }
}
