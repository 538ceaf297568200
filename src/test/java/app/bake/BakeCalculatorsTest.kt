/*
 * Drives the baking-time, seasoning, thaw and rice calculators through their Compose screens and
 * checks the numbers they display. Each test sets one screen as the content, types into its single
 * editable field, taps buttons by their visible text and asserts that the expected strings exist.
 * The host rule runs first, so the compose rule can launch its activity.
 */
package app.bake

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.ComponentActivityHost
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The four kitchen calculators, each driven through its screen with typed input. */
@RunWith(AndroidJUnit4::class)
class BakeCalculatorsTest {
    @get:Rule(order = 0) val host = ComponentActivityHost()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Replacing rather than appending lets one test type several weights in a row into the same
     * field. hasSetTextAction must match exactly one node.
     */
    private fun typeWeight(text: String) = compose.onNode(hasSetTextAction()).performTextReplacement(text)
    /**
     * The first node with the text is taken and scrolled into view, so tap("3") picks the first
     * "3" shown.
     */
    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
    private fun shown(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertExists() }

    @Test fun bakingTimeScalesWeightAbove100g() {
        compose.setContent { BakingTimeScreen(onBack = {}) }
        typeWeight("250")
        tap("计算烘焙时间")
        shown("75", "基于 250g 重量计算") // round(250 × 0.3)
    }

    @Test fun bakingTimeCoversWeightsBetweenTheTableRanges() {
        compose.setContent { BakingTimeScreen(onBack = {}) }
        // Each pair is a typed weight and the minutes expected for it. The basis line must echo
        // the weight exactly as typed.
        listOf("0.5" to "1", "49.5" to "15", "50.5" to "16", "99.5" to "28").forEach { (weight, minutes) ->
            typeWeight(weight)
            tap("计算烘焙时间")
            shown(minutes, "基于 ${weight}g 重量计算")
        }
    }

    @Test fun bakingTimeRejectsNonNumericWeight() {
        compose.setContent { BakingTimeScreen(onBack = {}) }
        typeWeight("abc")
        tap("计算烘焙时间")
        shown("请输入有效的正数值")
        // Bad input must show the message and leave no result heading behind.
        compose.onNodeWithText("建议烘焙时间").assertDoesNotExist()
    }

    @Test fun seasoningFor350gOfPork() {
        compose.setContent { SeasoningScreen(onBack = {}) }
        tap("猪肉")
        typeWeight("350")
        // No calculate tap follows the typing, so the seasoning amounts must update as the weight
        // changes.
        shown("4.9", "8.75", "3.5") // 3.5 × (1.4, 2.5, 1.0)
    }

    @Test fun seasoningShowsNoAmountsForEmptyOrNonNumericWeight() {
        compose.setContent { SeasoningScreen(onBack = {}) }
        compose.onNodeWithText("配料用量（克）").assertDoesNotExist()
        typeWeight("abc")
        compose.onNodeWithText("配料用量（克）").assertDoesNotExist()
    }

    @Test fun thawTimeFor600gOfPork() {
        compose.setContent { ThawScreen(onBack = {}) }
        tap("猪肉")
        typeWeight("600")
        // 864 minutes is 14 × 60 + 24, shown as hours and minutes.
        shown("14 小时 24 分钟", "基于 600g 猪肉 计算") // 600 / 500 × 720 = 864 min
    }

    @Test fun thawHidesResultWhenWeightTurnsNonNumeric() {
        compose.setContent { ThawScreen(onBack = {}) }
        typeWeight("600")
        shown("建议解冻时间")
        typeWeight("abc")
        // A result that was showing must disappear once the weight stops parsing.
        compose.onNodeWithText("建议解冻时间").assertDoesNotExist()
    }

    @Test fun riceWaterForThreePeopleOfBrownRice() {
        compose.setContent { RiceCalcContent(onBack = {}) }
        tap("糙米饭")
        tap("3")
        shown("米:水 = 1:1.4", "300", "420") // 3 × 100 g rice, round(300 × 1.4) water
    }
}
