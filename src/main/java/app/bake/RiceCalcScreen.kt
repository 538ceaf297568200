/*
 * Renders a rice-and-water calculator screen and computes gram amounts for it. calculateRatio
 * turns a number of diners and a chosen ratio into rice grams (100 per person) and rounded water
 * grams. RiceCalcContent keeps two remembered values, the selected rice index and the people
 * count; the option cards and count chips write them, and every recomposition reads them back to
 * refresh the highlight, the ratio description and the result card. RiceOptionCard and
 * PersonCountChip hold no state of their own and only report taps through onClick.
 * renderBulletLine formats one bulleted line of secondary text.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.TitleBarWithBack
import kotlin.math.round
import app.theme.AppColors
import app.theme.AppElevation
import app.theme.AppShapes
import app.theme.AppSpacing

// 米饭配比计算：
// - 用餐人数 1-6 选择
// - 计算公式：米克数=人数×100；水克数=取整(米克数×配比)
fun calculateRatio(people: Int, ratio: RiceRatio): RiceAmount {
    // Rice grams are a plain Int product with no range check, so zero or negative people would
    // give zero or negative grams; the screen only ever passes 1 to 6, giving 100 to 600.
    val rice = people * 100
    // The rice grams are multiplied by the ratio's factor and then rounded to the nearest whole
    // gram before converting, so a fractional product is not simply truncated; kotlin.math.round
    // sends exact halves to the even neighbour. For example, 400 grams at a factor of 1.4 gives
    // 560.
    val water = round(rice * ratio.ratio).toInt()
    // The rice value goes first and the water value second; the result card later reads them back
    // as result.rice and result.water.
    return RiceAmount(rice, water)
}

/**
 * Builds the whole calculator page: a fixed title bar, then a scrolling column holding the input
 * card, the result card and the tips card. All inputs live in the two remembered state values
 * declared below. Each tap changes one of them, Compose recomposes this function, and the result
 * is recomputed from the current pair, so no separate recalculation step or listener is needed.
 * The ratio list is rebuilt on every recomposition, but its contents never change, so indexes into
 * it stay stable.
 */
@Composable
fun RiceCalcContent(onBack: () -> Unit) {
    // ===== 米种与人数 =====
    val riceRatios = listOf(
        RiceRatio("白米饭", "🍚", 1.2, "米:水 = 1:1.2"),
        RiceRatio("糙米饭", "🌾", 1.4, "米:水 = 1:1.4"),
        RiceRatio("糯米", "🍙", 1.1, "米:水 = 1:1.1"),
        RiceRatio("稀饭", "🥣", 1.8, "米:水 = 1:1.8")
    )
    // These are the only values peopleCount can take, because a chip tap is the only way it
    // changes and it starts at 1, which is in the list.
    val personCounts = listOf(1, 2, 3, 4, 5, 6)
    
    // Indexes riceRatios and must stay within 0 to 3, because riceRatios[selectedRiceIndex] is
    // read without a bounds check both for the description and for the calculation; the two option
    // rows only ever assign 0 to 1 and 2 to 3.
    var selectedRiceIndex by remember { mutableStateOf(0) }
    // Starts at one diner, so the first result shown is 100 grams of rice with the first ratio
    // applied.
    var peopleCount by remember { mutableStateOf(1) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // The back callback is passed straight through; this screen adds no handling of its own on
        // back.
        TitleBarWithBack("米饭配比计算", onBack)

        // Only this inner column scrolls, so the title bar above stays fixed while the cards move.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.medium)
        ) {
            // ===== Hero 卡片 =====
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.card),
                color = AppColors.surfaceContainer,
                border = BorderStroke(
                    width = 1.5.dp, 
                    color = AppColors.stroke
                ),
                shadowElevation = AppElevation.card.elevation
            ) {
                Column(
                    modifier = Modifier.padding(AppSpacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "🍚",
                        fontSize = 40.sp
                    )
                    Spacer(modifier = Modifier.height(AppSpacing.small))
                    Text(
                        text = "米饭配比计算",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.textPrimary
                    )
                    Spacer(modifier = Modifier.height(AppSpacing.xlarge))
                    Text(
                        text = "选择米种和人数，自动计算米水用量",
                        fontSize = 13.sp,
                        color = AppColors.tertiary
                    )
                    
                    Spacer(modifier = Modifier.height(AppSpacing.medium))
                    
                    // 米种选择器 - 紧凑方案
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.large),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 第一行：白米饭、糙米饭
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(AppSpacing.large),
                            verticalAlignment = Alignment.Top
                        ) {
                            // take(2) keeps the first two ratios, and their forEachIndexed index
                            // already matches their position in the full list, so it is used
                            // unchanged.
                            riceRatios.take(2).forEachIndexed { index, ratio ->
                                RiceOptionCard(
                                    icon = ratio.icon,
                                    name = ratio.name,
                                    selected = selectedRiceIndex == index,
                                    onClick = { selectedRiceIndex = index },
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                        
                        // 第二行：糯米、稀饭
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(AppSpacing.large),
                            verticalAlignment = Alignment.Top
                        ) {
                            // drop(2) restarts forEachIndexed at 0, so 2 is added to map back to
                            // the full list: the third ratio arrives as index 0 and is stored as
                            // 2. If the split between rows moves, both take, drop and this offset
                            // must change together.
                            riceRatios.drop(2).forEachIndexed { index, ratio ->
                                RiceOptionCard(
                                    icon = ratio.icon,
                                    name = ratio.name,
                                    selected = selectedRiceIndex == index + 2,
                                    onClick = { selectedRiceIndex = index + 2 },
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }
                    
                    // 配比备注
                    Spacer(modifier = Modifier.height(AppSpacing.medium))
                    // Shows the description of whichever ratio is selected; it changes the moment
                    // selectedRiceIndex changes, because the index is read during composition.
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(AppShapes.chip),
                        color = AppColors.surface
                    ) {
                        Text(
                            text = riceRatios[selectedRiceIndex].description,
                            modifier = Modifier.padding(horizontal = AppSpacing.small, vertical = AppSpacing.large),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.accentFill
                        )
                    }
                    
                    Spacer(modifier = Modifier.height(AppSpacing.medium))
                    
                    // 人数选择
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "选择用餐人数",
                            fontSize = 14.sp,
                            color = AppColors.textSecondary,
                            modifier = Modifier.padding(bottom = AppSpacing.small)
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each chip compares its own count with peopleCount, so exactly one
                            // chip is highlighted at a time, and tapping the already selected chip
                            // writes the same value again with no visible change.
                            personCounts.forEach { count ->
                                PersonCountChip(
                                    count = count,
                                    selected = peopleCount == count,
                                    onClick = { peopleCount = count }
                                )
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(AppSpacing.medium))

            // ===== 配比结果卡片 =====
            val result = calculateRatio(peopleCount, riceRatios[selectedRiceIndex])
            // The result read below is computed right before this card from the current people
            // count and ratio, so it is always in step with the selections above; for example, 4
            // people with a factor of 1.4 shows 400 grams of rice and 560 grams of water.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.card),
                color = AppColors.surfaceContainer,
                border = BorderStroke(width = 1.5.dp, color = AppColors.stroke),
                shadowElevation = AppElevation.card.elevation
            ) {
                Column(modifier = Modifier.padding(AppSpacing.medium)) {
                    // 标题栏
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // A small 3 by 18 dp accent bar marks the section heading; clipping before
                        // background rounds the bar's corners.
                        Box(
                            modifier = Modifier
                                .width(3.dp)
                                .height(18.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(AppColors.accentFill)
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            text = "配比结果",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.textPrimary
                        )
                    }
                    
                    Spacer(modifier = Modifier.height(AppSpacing.medium))
                    
                    // 结果展示
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)
                    ) {
                        // 大米
                        Surface(
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(AppShapes.tile),
                            color = AppColors.surface,
                            border = BorderStroke(width = 1.5.dp, color = AppColors.accentFill)
                        ) {
                            Column(
                                modifier = Modifier.padding(AppSpacing.medium),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text("🍚", fontSize = 28.sp)
                                Text(
                                    text = "大米",
                                    fontSize = 13.sp,
                                    color = AppColors.textSecondary
                                )
                                // Shows only the number; the gram unit is a separate smaller Text
                                // below it so the two can use different sizes and colours.
                                Text(
                                    text = "${result.rice}",
                                    fontSize = 28.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = AppColors.accentFill
                                )
                                Text(
                                    text = "克",
                                    fontSize = 12.sp,
                                    color = AppColors.tertiary
                                )
                            }
                        }
                        
                        // 水
                        Surface(
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(AppShapes.tile),
                            color = Color(0xFFE8F4FD),
                            border = BorderStroke(width = 1.5.dp, color = AppColors.waterAccent)
                        ) {
                            Column(
                                modifier = Modifier.padding(AppSpacing.medium),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text("💧", fontSize = 28.sp)
                                Text(
                                    text = "水",
                                    fontSize = 13.sp,
                                    color = AppColors.textSecondary
                                )
                                // Water grams come from the rounded value, so this is always a
                                // whole number.
                                Text(
                                    text = "${result.water}",
                                    fontSize = 28.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = AppColors.waterAccent
                                )
                                Text(
                                    text = "克",
                                    fontSize = 12.sp,
                                    color = AppColors.tertiary
                                )
                            }
                        }
                    }
                }
            }

            // The tips card below takes its entire content from RiceTipsHolder.riceTipContent, so
            // nothing inside it depends on the current selections.
            Spacer(modifier = Modifier.height(AppSpacing.medium))

            // ===== 底部卡片 =====
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.card),
                color = AppColors.surfaceContainer,
                border = BorderStroke(width = 1.dp, color = AppColors.stroke),
                content = RiceTipsHolder.riceTipContent
            )
        }
    }
}

/**
 * One tappable rice-type tile with no state of its own: selected switches the fill, the border
 * colour and the label colour. The caller's modifier is applied first so Modifier.weight from the
 * row splits the width evenly. Clip comes before background, border and clickable so the fill, the
 * outline and the touch ripple all follow the same rounded shape, and padding comes last so the
 * padded area is still inside the clickable region.
 */
@Composable
private fun RiceOptionCard(
    icon: String,
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(AppShapes.chip))
            .background(if (selected) AppColors.accentFill else Color.Transparent)
            .border(
                width = 1.dp,
                color = if (selected) AppColors.accentStroke else AppColors.stroke,
                shape = RoundedCornerShape(AppShapes.chip)
            )
            .clickable(onClick = onClick)
            .padding(vertical = AppSpacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(icon, fontSize = 24.sp)
        Text(
            text = name,
            fontSize = 12.sp,
            color = if (selected) AppColors.textPrimary else AppColors.tertiary,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}

/**
 * One fixed-size 44 by 52 dp chip showing a count with a person label; the parent row spreads the
 * six chips with SpaceBetween instead of resizing them. When selected it uses the selected fill
 * and stroke and switches both labels to white, the lower label at 80 percent alpha, and it
 * reports taps only through onClick.
 */
@Composable
private fun PersonCountChip(
    count: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(44.dp)
            .height(52.dp)
            .clip(RoundedCornerShape(AppShapes.chip))
            .background(if (selected) AppColors.selectedFill else AppColors.fill)
            .border(
                width = 1.5.dp,
                color = if (selected) AppColors.selectedStroke else AppColors.stroke,
                shape = RoundedCornerShape(AppShapes.chip)
            )
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = "$count",
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            color = if (selected) Color.White else AppColors.textSecondary
        )
        Text(
            text = "人",
            fontSize = 11.sp,
            color = if (selected) Color.White.copy(alpha = 0.8f) else AppColors.tertiary
        )
    }
}

/**
 * Prefixes the given text with a bullet and adds 8 dp of bottom padding, so several calls stacked
 * in a column are spaced evenly without extra Spacers.
 */
@Composable
internal fun renderBulletLine(text: String) {
    Text(
        text = "• $text",
        fontSize = 13.sp,
        color = AppColors.textSecondary,
        modifier = Modifier.padding(bottom = 8.dp)
    )
}
