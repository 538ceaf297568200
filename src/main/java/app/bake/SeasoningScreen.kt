/*
 * Renders a marinade calculator: the user picks one of three meat options and types a weight in
 * grams, and the screen shows scaled salt, soy sauce and sugar/honey amounts plus a per-100 g
 * reference list for every option. Two remembered state values, the selected index and the raw
 * weight text, drive the whole screen, and any change to either recomposes SeasoningScreen. On
 * each pass it re-parses the text and, only when it yields a positive number, calls
 * computeSeasoning and shows the results through SeasoningItem, which forwards to MeatCard.
 * computeSeasoning is a plain function that scales the per-100 g values by weight/100 and rounds
 * them to two decimals. Colors, spacing, shapes and elevation come from the shared AppColors,
 * AppSpacing, AppShapes and AppElevation tokens.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.TitleBarWithBack
import app.theme.AppColors
import app.theme.AppElevation
import app.theme.AppShapes
import app.theme.AppSpacing

/**
 * Draws one bordered tile that stacks the emoji, the label, the value in large bold accent text
 * and the fixed unit 克. The caller's modifier goes on the Surface, so a width set by the caller,
 * such as Modifier.weight(1f), sizes the whole tile.
 */
@Composable
fun MeatCard(
    emoji: String,
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(AppShapes.tile),
        color = AppColors.surface,
        border = BorderStroke(1.dp, AppColors.accentFill),
    ) {
        Column(
            modifier = Modifier.padding(AppSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(emoji, fontSize = 28.sp)
            Text(label, color = AppColors.textSecondary, fontSize = 14.sp)
            // The value string is shown verbatim, so number formatting such as "3.0" versus "3" is
            // decided by whoever builds the string.
            Text(
                value, color = AppColors.accentFill,
                fontSize = 28.sp, fontWeight = FontWeight.Bold,
            )
            Text("克", color = AppColors.tertiary, fontSize = 12.sp)
        }
    }
}

@Composable
fun SeasoningItem(
    emoji: String,
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    // All four arguments pass straight through to MeatCard, so every seasoning tile looks exactly
    // like a MeatCard, and any change to MeatCard changes these tiles too.
    MeatCard(emoji, label, value, modifier)
}

@Composable
fun SeasoningScreen(onBack: () -> Unit) {
    // The list is rebuilt on every recomposition rather than remembered, and its order matters
    // because selection is stored as an index into it. Reordering entries changes which option
    // starts selected. Each entry supplies the name and icon shown on the chips and the per-100 g
    // values that computeSeasoning scales and the ratio list prints.
    val meats = listOf(
        MeatOption("鸡肉", "🐔", 1.2, 2.0, 0.8),
        MeatOption("猪肉", "🐷", 1.4, 2.5, 1.0),
        MeatOption("牛肉", "🥩", 1.5, 1.8, 1.2),
    )

    // Index 0 selects the first entry on first display. The value only changes through chip
    // clicks, which assign indices produced by forEachIndexed over this same list, so
    // meats[selectedMeatIndex] stays in range while the list keeps its length.
    var selectedMeatIndex by remember { mutableStateOf(0) }
    // Holds the text exactly as typed rather than a number, and parsing is deferred to the results
    // section, so an empty or non-numeric entry never throws. Both state values use remember, so
    // they survive recomposition but not the screen leaving the composition.
    var inputWeight by remember { mutableStateOf("") }

    // The title bar sits above the scrolling inner column, so it stays in place while the cards
    // scroll beneath it; onBack is handed to TitleBarWithBack unchanged.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start, // 根元素左对齐
    ) {
        // 顶部
        TitleBarWithBack("腌制调味计算", onBack)

        // 内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = AppSpacing.medium,
                    vertical = AppSpacing.medium,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ── 标题卡片 ──
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.card),
                color = AppColors.surfaceContainer,
                border = BorderStroke(1.5.dp, AppColors.stroke),
                shadowElevation = AppElevation.card.elevation,
            ) {
                // Centers the icon, the headings, the chip row and the weight field inside the
                // title card.
                Column(
                    modifier = Modifier.padding(AppSpacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("🧂", fontSize = 40.sp)
                    Spacer(Modifier.height(AppSpacing.small))
                    Text(
                        "腌制调味计算",
                        fontSize = 20.sp, fontWeight = FontWeight.Bold,
                        color = AppColors.textPrimary,
                    )
                    Spacer(Modifier.height(AppSpacing.xlarge))
                    Text(
                        "选择肉类，输入重量，自动计算配料用量",
                        fontSize = 13.sp, color = AppColors.tertiary,
                    )

                    Spacer(Modifier.height(AppSpacing.medium))

                    // 肉类选择
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.large),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Builds one chip per option, and weight(1f) gives each chip an equal
                        // share of the row width left after the large spacing. The selected chip
                        // is marked by switching its fill, border and label color on isSelected.
                        meats.forEachIndexed { index, meat ->
                            val isSelected = selectedMeatIndex == index
                            // Modifier order matters here. clip comes before background so the
                            // fill follows the rounded corners, and clickable comes before padding
                            // so the padded area is part of the touch target.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(AppShapes.chip))
                                    .background(
                                        if (isSelected) AppColors.accentFill else AppColors.fill
                                    )
                                    .border(
                                        1.5.dp,
                                        if (isSelected) AppColors.accentStroke else AppColors.stroke,
                                        RoundedCornerShape(AppShapes.chip),
                                    )
                                    .clickable {
                                        // Writing this state recomposes the screen, which
                                        // re-highlights the chip, recomputes the results card for
                                        // the new option and moves the highlight in the ratio
                                        // list. The typed weight is kept.
                                        selectedMeatIndex = index
                                        if (inputWeight.isEmpty()) {
                                        }
                                    }
                                    .padding(vertical = AppSpacing.small),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(meat.icon, fontSize = 24.sp)
                                Spacer(Modifier.height(4.dp))
                                Text(
                                    meat.name,
                                    fontSize = 13.sp,
                                    color = if (isSelected) AppColors.textPrimary else AppColors.tertiary,
                                )
                            }
                        }
                    }

                    Spacer(Modifier.height(AppSpacing.medium))

                    // 重量输入
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(AppShapes.chip),
                            color = AppColors.surface,
                            border = BorderStroke(2.dp, AppColors.accentFill),
                        ) {
                            // onValueChange stores whatever text arrives. KeyboardType.Number only
                            // chooses the soft keyboard, so pasted letters or symbols can still
                            // reach inputWeight; they are handled when the text is parsed below.
                            BasicTextField(
                                value = inputWeight,
                                onValueChange = { inputWeight = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(50.dp)
                                    .padding(horizontal = AppSpacing.small),
                                textStyle = androidx.compose.material3.LocalTextStyle.current.copy(
                                    color = AppColors.textPrimary,
                                    fontSize = 18.sp,
                                ),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                singleLine = true,
                                cursorBrush = SolidColor(AppColors.accentFill),
                                decorationBox = { innerTextField ->
                                    Box(
                                        Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // The placeholder is composed only while the field is
                                        // empty, and it comes before innerTextField so the
                                        // editable text and cursor draw on top of it. The Box
                                        // centers both.
                                        if (inputWeight.isEmpty()) {
                                            Text(
                                                "请输入肉类重量（克）",
                                                color = AppColors.tertiary.copy(alpha = 0.6f),
                                                fontSize = 18.sp,
                                            )
                                        }
                                        innerTextField()
                                    }
                                },
                            )
                        }

                        Spacer(Modifier.height(AppSpacing.large))
                        // A unit caption under the field; it does not affect parsing, which
                        // expects a plain number.
                        Text(
                            "克 (g)",
                            modifier = Modifier.fillMaxWidth(),
                            color = AppColors.textSecondary,
                            fontSize = 14.sp,
                        )
                    }
                }
            }

            Spacer(Modifier.height(AppSpacing.medium))

            // ── 配料用量卡片 ──
            val weight = inputWeight.toDoubleOrNull() ?: 0.0
            if (inputWeight.isNotEmpty() && weight > 0) {
                // The index is in range because only chip clicks set it, using indices from this
                // same list.
                val meat = meats[selectedMeatIndex]
                // Recomputed on every recomposition, so the amounts always match the current text
                // and selection without separate caching.
                val amounts = computeSeasoning(weight, meat)

                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(AppShapes.card),
                    color = AppColors.surfaceContainer,
                    border = BorderStroke(1.5.dp, AppColors.accentFill),
                    shadowElevation = AppElevation.card.elevation,
                ) {
                    Column(modifier = Modifier.padding(AppSpacing.medium)) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier = Modifier
                                    .width(3.dp)
                                    .height(18.dp)
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(AppColors.accentFill),
                            )
                            Spacer(Modifier.width(10.dp))
                            Text(
                                "配料用量（克）",
                                fontSize = 16.sp, fontWeight = FontWeight.Bold,
                                color = AppColors.textPrimary,
                            )
                        }
                        Spacer(Modifier.height(AppSpacing.small))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(AppSpacing.large),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Each amount is turned into text with Double's string form, so a
                            // whole amount shows as "3.0" and 0.12 shows as "0.12". The 克 unit
                            // under each tile comes from MeatCard.
                            SeasoningItem(
                                "🧂", "盐", "${amounts.salt}",
                                Modifier.weight(1f),
                            )
                            SeasoningItem(
                                "🥢", "酱油", "${amounts.soySauce}",
                                Modifier.weight(1f),
                            )
                            SeasoningItem(
                                "🍯", "糖/蜂蜜", "${amounts.sugarHoney}",
                                Modifier.weight(1f),
                            )
                        }
                    }
                }

                // The spacer sits inside the if, so the extra gap appears only when the results
                // card does.
                Spacer(Modifier.height(AppSpacing.medium))
            }

            // ── 配料比例说明 ──
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.card),
                color = AppColors.surfaceContainer,
                border = BorderStroke(1.dp, AppColors.stroke),
            ) {
                Column(modifier = Modifier.padding(AppSpacing.medium)) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier
                                .width(3.dp)
                                .height(18.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.accentFill),
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            "配料比例（按100g肉类）",
                            fontSize = 16.sp, fontWeight = FontWeight.Bold,
                            color = AppColors.textPrimary,
                        )
                    }
                    Spacer(Modifier.height(AppSpacing.small))

                    // Unlike the results card, this list always shows every option and marks the
                    // selected one with the surface color and an accent border. Its numbers are
                    // the unscaled per-100 g values, not the amounts computed for the typed
                    // weight.
                    meats.forEachIndexed { index, meat ->
                        val isSelected = selectedMeatIndex == index
                        // The bottom padding is applied before the Surface draws its shape, so it
                        // acts as a gap below each row, including after the last row.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = AppSpacing.large),
                            shape = RoundedCornerShape(AppShapes.tile),
                            color = if (isSelected) AppColors.surface else AppColors.fill,
                            border = BorderStroke(1.dp, if (isSelected) AppColors.accentFill else AppColors.stroke),
                        ) {
                            Column(modifier = Modifier.padding(AppSpacing.small)) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                ) {
                                    Text(meat.icon, fontSize = 18.sp)
                                    Spacer(Modifier.width(8.dp))
                                    Text(
                                        meat.name,
                                        fontSize = 14.sp, fontWeight = FontWeight.Bold,
                                        color = AppColors.textPrimary,
                                    )
                                }
                                Spacer(Modifier.height(AppSpacing.xlarge))
                                Text(
                                    "盐:酱油:糖/蜂蜜",
                                    fontSize = 12.sp, color = AppColors.tertiary,
                                )
                                // The raw Double values are joined with " : ", so a value of 1.2
                                // prints as "1.2" and 2.0 as "2.0".
                                Text(
                                    "${meat.salt} : ${meat.soySauce} : ${meat.sugarHoney}",
                                    fontSize = 14.sp, fontWeight = FontWeight.Bold,
                                    color = AppColors.accentFill,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Scales each per-100 g value by weight/100, then rounds to two decimals by multiplying by 100,
 * applying Math.rint and dividing by 100. For example, weight 250 and a value of 1.2 give a ratio
 * of 2.5 and a product of about 300 after the multiply by 100; rint removes any tiny
 * floating-point excess, leaving 300, and the result is 3.0.
 */
fun computeSeasoning(weight: Double, meat: MeatOption): SeasoningAmounts {
    // The caller only gets here with a positive weight; a weight of 0 would make every amount 0.0.
    val ratio = weight / 100.0
    // Math.rint rounds exact halves to the even neighbor. For example, weight 12.5 with a value of
    // 1.0 gives 12.5 before rounding, which rint turns into 12, so the amount is 0.12 rather than
    // 0.13.
    return SeasoningAmounts(
        salt = (ratio * meat.salt * 100.0).let { Math.rint(it) / 100.0 },
        soySauce = (ratio * meat.soySauce * 100.0).let { Math.rint(it) / 100.0 },
        sugarHoney = (ratio * meat.sugarHoney * 100.0).let { Math.rint(it) / 100.0 },
    )
}
