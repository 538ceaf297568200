/*
 * Renders a thaw-time calculator. The user picks one of five foods and types a weight in grams,
 * and a suggested thaw duration appears below. Screen state lives in remembered values inside
 * ThawScreen. Each input path (tapping a food card, editing the weight, pressing Done) writes its
 * state first and then calls updateResult, which parses the weight, computes minutes from the
 * chosen option and shows or hides the result card. FoodOptionCard draws one selectable tile and
 * reports taps through its callback, and showBullet draws each line of the fixed tips panel.
 */
package app.bake

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.TitleBarWithBack
import app.theme.AppColors
import app.theme.AppElevation
import app.theme.AppShapes
import app.theme.AppSpacing
import kotlin.math.round

/**
 * 解冻时间计算屏幕。
 */
@Composable
fun ThawScreen(onBack: () -> Unit) {
    // Order matters here. selectedFoodIndex is a position in this list, the first three entries
    // fill the top row and the rest fill the second row, so adding or reordering entries changes
    // which index each card sets.
    val foodOptions = listOf(
        FoodOption("牛肉", "🥩", 1440),
        FoodOption("猪肉", "🐷", 720),
        FoodOption("鸡肉", "🐔", 360),
        FoodOption("鱼肉", "🐟", 240),
        FoodOption("虾肉", "🦐", 120)
    )

    // Index into foodOptions. It starts at 0, so the first entry is selected on entry and the
    // result text can always look it up.
    var selectedFoodIndex by remember { mutableStateOf(0) }
    // Raw field text, kept as a string so partial entries such as "12." stay editable. It is only
    // parsed in updateResult.
    var inputWeight by remember { mutableStateOf("") }
    // Minutes from the last successful computation. The value -1 is only the starting value and is
    // never displayed, because the card appears only after updateResult has stored a real result.
    var resultTime by remember { mutableStateOf(-1) }
    // Set true only when the weight parses to a positive number. Empty or invalid text sets it
    // back to false, which hides the card again.
    var showResult by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Scales the option's minutes per 500 g linearly by weight. For example, 750 g with
    // timePer500g 360 gives 750 / 500 × 360 = 540 minutes. Non-positive weights return -1, though
    // updateResult already filters them out. Very small weights can round down to 0.
    fun computeThawMinutes(weightGrams: Double, option: FoodOption): Int {
        if (weightGrams <= 0) return -1
        // round() rounds half to even
        return round(weightGrams / 500 * option.timePer500g).toInt()
    }

    // Splits minutes into hours and a remainder using integer division and modulo. Examples: 45 →
    // "45 分钟", 120 → "2 小时", 135 → "2 小时 15 分钟", 540 → "9 小时".
    fun formatMinutes(minutes: Int): String =
        when {
            minutes < 60 -> "$minutes 分钟"
            minutes % 60 == 0 -> "${minutes / 60} 小时"
            else -> "${minutes / 60} 小时 ${minutes % 60} 分钟"
        }

    // Reads inputWeight and selectedFoodIndex directly, so it must run after they are written.
    // Each caller assigns first and then calls it, so the result reflects the new values in the
    // same event.
    fun updateResult() {
        val weight = inputWeight.toDoubleOrNull()
        if (weight != null && weight > 0) {
            resultTime = computeThawMinutes(weight, foodOptions[selectedFoodIndex])
            showResult = true
        } else {
            showResult = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Stays outside the scrolling column, so the title bar and back action remain visible
        // while the content scrolls.
        TitleBarWithBack("解冻时间计算", onBack)

        // Everything after the title bar sits in this scrolling column: the input card, the result
        // card and the tips. A tall result on a small screen can still be scrolled into view.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(AppShapes.large),
            color = AppColors.surface,
            shadowElevation = AppElevation.card.elevation,
            border = BorderStroke(1.5.dp, AppColors.outline)
        ) {
            Column(
                modifier = Modifier.padding(AppSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("🧊", fontSize = 40.sp)
                Spacer(Modifier.height(AppSpacing.extraSmall))
                Text("解冻时间计算", fontSize = 20.sp, color = AppColors.primaryText, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(AppSpacing.extraLarge))
                Text(
                    "选择食材类型，输入重量，自动计算解冻时间",
                    fontSize = 13.sp,
                    color = AppColors.secondaryText
                )
                Spacer(Modifier.height(AppSpacing.medium))

                // 食材选择
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The top row shows the first three options, and forEachIndexed indices
                        // here match foodOptions indices directly.
                        foodOptions.take(3).forEachIndexed { index, option ->
                            FoodOptionCard(
                                icon = option.icon,
                                name = option.name,
                                selected = selectedFoodIndex == index,
                                onClick = { selectedFoodIndex = index; updateResult() },
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
                        verticalAlignment = Alignment.Top
                    ) {
                        // drop(3) restarts the indices at 0, so 3 is added back both to compare
                        // with selectedFoodIndex and to store it. With five options, this row gets
                        // indices 3 and 4.
                        foodOptions.drop(3).forEachIndexed { index, option ->
                            FoodOptionCard(
                                icon = option.icon,
                                name = option.name,
                                selected = selectedFoodIndex == index + 3,
                                onClick = { selectedFoodIndex = index + 3; updateResult() },
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // Fills the empty third slot with the same weight as a card. This keeps
                        // the two lower cards at the width of the three above instead of
                        // stretching them.
                        Spacer(Modifier.weight(1f))
                    }
                }

                Spacer(Modifier.height(AppSpacing.medium))

                // 输入重量
                Column(modifier = Modifier.fillMaxWidth()) {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(AppShapes.medium),
                        color = AppColors.surfaceVariant,
                        border = BorderStroke(2.dp, AppColors.primary)
                    ) {
                        // Each keystroke assigns inputWeight before calling updateResult, so the
                        // text just typed is what gets parsed. The Done action clears focus to
                        // dismiss the keyboard and recalculates once more.
                        BasicTextField(
                            value = inputWeight,
                            onValueChange = { inputWeight = it; updateResult() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(50.dp)
                                .padding(horizontal = AppSpacing.extraSmall),
                            singleLine = true,
                            textStyle = LocalTextStyle.current.copy(
                                color = AppColors.primaryText,
                                fontSize = 18.sp
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(); updateResult() }),
                            cursorBrush = SolidColor(AppColors.primary),
                            decorationBox = { inner ->
                                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                    // The placeholder shows only while the field is empty. It is
                                    // drawn before inner(), so the cursor and typed text are
                                    // layered above it.
                                    if (inputWeight.isEmpty()) {
                                        Text("请输入重量（克）", fontSize = 18.sp, color = AppColors.secondaryText.copy(alpha = 0.6f))
                                    }
                                    inner()
                                }
                            }
                        )
                    }
                    Spacer(Modifier.height(AppSpacing.small))
                    Text("克 (g)", modifier = Modifier.fillMaxWidth(), color = AppColors.onSurface, fontSize = 14.sp)
                }
            }
        }

        Spacer(Modifier.height(AppSpacing.medium))

        // The card stays hidden until a positive weight has been parsed. Switching food while the
        // weight is valid recomputes the result and keeps the card shown.
        if (showResult && inputWeight.isNotEmpty()) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.large),
                color = AppColors.surface,
                shadowElevation = AppElevation.raised.elevation,
                border = BorderStroke(2.dp, AppColors.accent)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(AppSpacing.large),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("⏱️", fontSize = 36.sp)
                    Spacer(Modifier.height(AppSpacing.small))
                    Text("建议解冻时间", fontSize = 14.sp, color = AppColors.onSurface)
                    Spacer(Modifier.height(AppSpacing.extraLarge))
                    Text(formatMinutes(resultTime), fontSize = 32.sp, color = AppColors.accent, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(AppSpacing.small))
                    // Echoes the raw typed text rather than the parsed number, so "750.0" appears
                    // exactly as entered.
                    Text(
                        "基于 ${inputWeight}g ${foodOptions[selectedFoodIndex].name} 计算",
                        fontSize = 12.sp, color = AppColors.secondaryText
                    )
                }
            }
            Spacer(Modifier.height(AppSpacing.medium))
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(AppShapes.large),
            color = AppColors.surface,
            border = BorderStroke(1.dp, AppColors.outlineVariant)
        ) {
            Column(modifier = Modifier.padding(AppSpacing.medium)) {
                showBullet("解冻时间受环境温度、冰箱温度影响")
                showBullet("建议在冰箱冷藏室缓慢解冻，避免细菌滋生")
                showBullet("不建议在常温下长时间解冻")
                showBullet("实际时间可能因厚度和品质略有差异")
            }
        }
        } // 闭合内容区域 Column
    }
}

/**
 * Selectable tile for one food. It holds no state of its own: it only reflects the selected flag
 * from its caller and forwards taps through onClick.
 */
@Composable
private fun FoodOptionCard(
    icon: String,
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(AppShapes.small)
    // Modifier order matters. clip comes first so the fill and tap ripple follow the rounded
    // shape, and clickable comes before padding so the padded area is also tappable.
    Column(
        modifier = modifier
            .clip(shape)
            .background(
                if (selected) AppColors.primary else Color.Transparent
            )
            .border(
                1.dp,
                if (selected) AppColors.primaryVariant else AppColors.outline,
                shape
            )
            .clickable(onClick = onClick)
            .padding(vertical = AppSpacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(icon, fontSize = 24.sp)
        Text(name, fontSize = 12.sp, color = if (selected) AppColors.primaryText else AppColors.secondaryText, modifier = Modifier.padding(top = 4.dp))
    }
}

@Composable
internal fun showBullet(text: String) {
    // Prefixes a bullet and adds bottom padding, so consecutive tips are spaced without separate
    // spacers.
    Text(text = "• $text", fontSize = 13.sp, color = AppColors.onSurface, modifier = Modifier.padding(bottom = 8.dp))
}
