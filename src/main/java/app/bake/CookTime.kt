/*
 * Builds the baking time screen: a weight typed as text is parsed, turned into a suggested number
 * of minutes, and shown in a result card. An error card appears for rejected input, and a fixed
 * list of tips sits below. BakingTimeScreen creates four MutableState holders that carry all
 * shared state, and WeightField and the button read and write them through the small get and set
 * helpers at the end of the file. Both the button and the keyboard Done action clear focus and
 * then call calculate, which sets either the error text or the minutes and the visibility flag.
 * Each edit in the field hides the result and clears the error until the next calculation.
 */
package app.bake

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.TitleBarWithBack
import app.theme.AppColors
import app.theme.AppElevation
import app.theme.AppShapes
import app.theme.AppSpacing
import kotlin.math.round

/**
 * Screen entry point, where onBack is handed to the title bar. The result and error cards are
 * drawn only when their state says so, so what they show comes from the last run of calculate.
 */
@Composable
fun BakingTimeScreen(onBack: () -> Unit) {
    // Raw text from the field, kept as a String so partial or invalid input is shown as typed; it
    // is parsed only inside calculate.
    val inputWeight = remember { mutableStateOf("") }
    // Starts at -1, but that value is not displayed, because showResult stays false until
    // calculate stores real minutes.
    val resultTime = remember { mutableStateOf(-1) }
    // Empty means no error; the error card below depends on this being non-empty.
    val errorMessage = remember { mutableStateOf("") }
    val showResult = remember { mutableStateOf(false) }
    // Captured once here and shared with the field and the button, so both can dismiss the
    // keyboard before calculating.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top
    ) {
        // Kept outside the scrolling column so the title bar stays in place while the content
        // below scrolls.
        TitleBarWithBack(title = "烘焙时间计算", onBack = onBack)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.medium),
            verticalArrangement = Arrangement.Top
        ) {

            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.medium),
                color = AppColors.surface,
                shadowElevation = AppElevation.card.elevation,
                border = BorderStroke(1.5.dp, AppColors.outline)
            ) {
                Column(
                    modifier = Modifier.padding(AppSpacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("🍰", fontSize = 40.sp)
                    Spacer(modifier = Modifier.height(AppSpacing.small))
                    Text(
                        text = "烘焙时间计算",
                        color = AppColors.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(AppSpacing.tiny))
                    Text(
                        text = "输入烘焙食品重量，自动计算所需时间",
                        color = AppColors.onSurfaceSubtle,
                        fontSize = 13.sp
                    )

                    Spacer(modifier = Modifier.height(AppSpacing.medium))

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(AppShapes.large),
                            color = AppColors.primaryContainer,
                            border = BorderStroke(2.dp, AppColors.primary)
                        ) {
                            // A new WeightField wrapper is made on each recomposition, but it
                            // holds the same state objects, so typed text lands in inputWeight and
                            // each edit resets showResult and errorMessage.
                            WeightField(inputWeight, focusManager, errorMessage, showResult, resultTime).InputFieldContent()
                        }

                        Spacer(modifier = Modifier.height(AppSpacing.large))

                        Text(
                            text = "克 (g)",
                            color = AppColors.onSurfaceVariant,
                            fontSize = 14.sp,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(modifier = Modifier.height(AppSpacing.small))

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .clip(RoundedCornerShape(AppShapes.medium))
                            .background(AppColors.primary)
                            .border(2.dp, AppColors.outlineVariant, RoundedCornerShape(AppShapes.medium))
                            .shadow(AppElevation.button.elevation, RoundedCornerShape(AppShapes.medium))
                            .clickable {
                                // Focus is cleared first so the keyboard closes, matching the Done
                                // action in WeightField, which runs the same two steps.
                                focusManager.clearFocus()
                                calculate(inputWeight, errorMessage, showResult, resultTime)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "计算烘焙时间",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(AppSpacing.medium))

            // Reading errorMessage here subscribes the screen to it, so the card appears or
            // disappears as soon as calculate or the field changes the text.
            if (getErrorMessage(errorMessage).isNotEmpty()) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(AppShapes.small),
                    color = AppColors.errorContainer.copy(alpha = 0.1f),
                    border = BorderStroke(1.dp, AppColors.error)
                ) {
                    Row(
                        modifier = Modifier.padding(AppSpacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("⚠️", fontSize = 14.sp)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = getErrorMessage(errorMessage),
                            fontSize = 14.sp,
                            color = AppColors.error
                        )
                    }
                }
                Spacer(modifier = Modifier.height(AppSpacing.small))
            }

            // The card reads resultTime and inputWeight together; because edits through the field
            // set showResult to false, the weight in the footer matches the text that produced the
            // minutes.
            if (getShowResult(showResult)) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(AppShapes.medium),
                    color = AppColors.surface,
                    shadowElevation = AppElevation.result.elevation,
                    border = BorderStroke(2.dp, AppColors.primary)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppSpacing.extraLarge),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("⏱️", fontSize = 36.sp)
                        Spacer(modifier = Modifier.height(AppSpacing.large))

                        Text(
                            text = "建议烘焙时间",
                            color = AppColors.onSurfaceVariant,
                            fontSize = 14.sp
                        )

                        Spacer(modifier = Modifier.height(AppSpacing.tiny))

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Text(
                                text = "${getResultMinutes(resultTime)}",
                                color = AppColors.primary,
                                fontSize = 48.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = "分钟",
                                color = AppColors.onSurface,
                                fontSize = 18.sp,
                                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp)
                            )
                        }

                        Spacer(modifier = Modifier.height(AppSpacing.large))

                        // Shows the raw input string rather than the parsed number, so an entry of
                        // 050 appears as typed even though it was computed as 50.
                        Text(
                            text = "基于 ${getInputWeight(inputWeight)}g 重量计算",
                            color = AppColors.onSurfaceSubtle,
                            fontSize = 12.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.height(AppSpacing.medium))
            }

            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(AppShapes.medium),
                color = AppColors.surface,
                border = BorderStroke(1.dp, AppColors.outline)
            ) {
                BakingTipsContent()
            }
        }
    }
}

/**
 * Tip card body in the same layout as RiceTipContent and ThawTipContent: an accent bar with a
 * title, then the bullets in call order.
 */
@Composable
private fun BakingTipsContent() {
    Column(modifier = Modifier.padding(AppSpacing.cardPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(18.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(AppColors.primary)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = "烘焙小贴士",
                color = AppColors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.height(AppSpacing.itemSpacing))
        BulletItem("烘焙前请提前预热烤箱")
        BulletItem("实际时间因烤箱功率和食物厚度略有差异")
        BulletItem("可用牙签插入中心检查是否烤熟")
        BulletItem("烘焙过程中尽量不要频繁打开烤箱门")
    }
}

/**
 * Prefixes a bullet character and adds 8 dp below each item, which spaces the items apart and also
 * leaves a gap after the last one inside the card padding.
 */
@Composable
private fun BulletItem(text: String) {
    Text(
        text = "• $text",
        color = AppColors.onSurfaceVariant,
        fontSize = 13.sp,
        modifier = Modifier.padding(bottom = 8.dp)
    )
}

// Returns -1 only for NaN, which no range covers.
private fun minutesForWeight(weight: Double): Int {
    // Branch order matters: the formula for 100 and up is tried first, exactly 50.0 is pinned to
    // 15 before the two tables, and a value that fails every test reaches the final else.
    return when {
        // Linear rule above the tables: 100 g gives 30 and 150 g gives 45. round sends exact ties
        // to the even integer, and Double.toInt clamps, so very large inputs cap at Int.MAX_VALUE.
        weight >= 100 -> round(weight * 0.3).toInt()
        weight == 50.0 -> 15
        // Thresholds are checked from the top down, so each weight takes the first one it reaches:
        // 45 gives 15, 12.5 gives 4, and any positive value under 4 gives 1.
        weight < 50 -> when {
            weight >= 44 -> 15
            weight >= 41 -> 14
            weight >= 38 -> 13
            weight >= 35 -> 12
            weight >= 32 -> 11
            weight >= 29 -> 10
            weight >= 26 -> 9
            weight >= 23 -> 8
            weight >= 20 -> 7
            weight >= 17 -> 6
            weight >= 14 -> 5
            weight >= 11 -> 4
            weight >= 7 -> 3
            // Values below 4 fall to 1; zero and negatives do not arrive from calculate, because
            // it rejects them first.
            weight >= 4 -> 2
            else -> 1
        }
        // Same top-down scheme up to 100 g, with steps mostly 3 g wide. For example 90 gives 28,
        // 60 gives 18, and 52 gives 16.
        weight > 50 -> when {
            // The table ends at 28 for weights just under 100, so 99.9 gives 28 while 100 moves to
            // the formula and gives 30.
            weight >= 89 -> 28
            weight >= 86 -> 27
            weight >= 83 -> 26
            weight >= 80 -> 25
            weight >= 77 -> 24
            weight >= 74 -> 23
            weight >= 71 -> 22
            weight >= 68 -> 21
            weight >= 65 -> 20
            weight >= 62 -> 19
            weight >= 59 -> 18
            weight >= 56 -> 17
            else -> 16
        }
        else -> -1
    }
}

/**
 * Shared by the button and the keyboard Done action, it reads the text, checks it and writes one
 * outcome: an error with the result hidden, or minutes with the result shown.
 */
internal fun calculate(
    inputWeight: MutableState<String>,
    errorMessage: MutableState<String>,
    showResult: MutableState<Boolean>,
    resultTime: MutableState<Int>
) {
    val number = getInputWeight(inputWeight).toDoubleOrNull()
    if (number == null || number <= 0) {
        setErrorMessage(errorMessage, "请输入有效的正数值")
        setShowResult(showResult, false)
        return
    }
    // The error is cleared before computing so that a message from an earlier attempt does not
    // stay on screen beside a new result.
    setErrorMessage(errorMessage, "")
    val minutes = minutesForWeight(number)
    // -1 is the value minutesForWeight returns when no range matches, and this path reports it
    // with a second, slightly different message.
    if (minutes == -1) {
        setErrorMessage(errorMessage, "请输入有效正数值")
        setShowResult(showResult, false)
    } else {
        // For an input of 150 the stored value is 45, which the result card then shows in large
        // type beside the minutes label.
        setResultMinutes(resultTime, minutes)
        setShowResult(showResult, true)
    }
}

/**
 * These wrappers only read or write state.value. Reads made while composing register the reader,
 * so writes from calculate or the field trigger recomposition of the screen.
 */
internal fun getInputWeight(state: MutableState<String>): String = state.value
private fun getShowResult(state: MutableState<Boolean>): Boolean = state.value
/**
 * Internal, like the other setters and getInputWeight, so that WeightField in the same module can
 * reset the result and error on each edit.
 */
internal fun setShowResult(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
internal fun setInputWeight(state: MutableState<String>, value: String) {
    state.value = value
}
private fun getResultMinutes(state: MutableState<Int>): Int = state.value
private fun setResultMinutes(state: MutableState<Int>, value: Int) {
    state.value = value
}
private fun getErrorMessage(state: MutableState<String>): String = state.value
internal fun setErrorMessage(state: MutableState<String>, value: String) {
    state.value = value
}
