/*
 * Tests IngredientsScreen with a new phone number logged in before each test, taken from a counter
 * in the companion object, so no two tests share a list. Items are put in place through
 * IngredientRepository before the screen is shown. stored() reads the user's names back from the
 * backend, so tests check both what is displayed and what was kept. Config fixes a 411×1600dp
 * screen.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.api.IngredientRepository
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.ui.BackendScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The fridge tab through IngredientsScreen, logged in as a new user of the backend stand-in each test. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1600dp")
class IngredientsScreenTest : BackendScreenTest() {
    /**
     * Recipe ids handed to onRecipeClick, in tap order.
     */
    private val opened = mutableListOf<String>()

    @Before fun logIn() {
        // Fills the last four digits from the counter: nextPhone 1 gives 13900000001.
        TestBackend.login(phone = "1390000%04d".format(nextPhone++))
    }

    /** Adds (name, days left) through the app's repository, then shows the screen and waits for the last. */
    private fun showWith(vararg items: Pair<String, Int?>) {
        // Each item is added with amount 1份. A null second value passes null as the expiry days.
        runBlocking { items.forEach { IngredientRepository().addIngredient(it.first, "1份", it.second) } }
        compose.setContent { IngredientsScreen(onNavigateBack = {}, onRecipeClick = { opened += it }) }
        // With no items it waits for the empty-list text 暂无食材 instead.
        waitFor(items.lastOrNull()?.first ?: "暂无食材")
    }

    private fun waitGone(text: String) =
        compose.waitUntil(15000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()
    /**
     * Text fields by position: 0 is the search box. Once the add dialog is open, 1 and 2 are its
     * name and amount.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]
    /**
     * Matches the value only beside its label, so a summary number is told apart from the same
     * digits elsewhere.
     */
    private fun summary(label: String, value: String) = compose.onNode(hasText(value) and hasAnySibling(hasText(label)))
    private fun stored() = runBlocking { (IngredientRepository().getIngredients() as Result.Success).data.map { it.name } }

    @Test fun listShowsSummaryCards_searchAndCategoryChipNarrowIt() {
        showWith("鸡蛋" to 2, "牛肉" to null, "苹果" to 14, "牛奶" to 30)
        // Of the four items, 鸡蛋 with 2 days counts as expiring soon, 苹果 (14) and 牛奶 (30) count as
        // fresh, and 牛肉 with no expiry counts as neither.
        summary("食材总计", "4").assertExists()
        summary("即将过期", "1").assertExists()
        summary("新鲜食材", "2").assertExists()

        field(0).performTextInput("牛")
        compose.onNodeWithText("共 2 项").assertExists()
        compose.onNodeWithText("鸡蛋").assertDoesNotExist()
        // Clears the search before the chip is tried, so the chip filters the full list.
        tap("✕")

        // 鸡蛋 and 牛肉 are both 肉蛋; the chip shows that count and filters the list to them.
        compose.onNode(hasText("肉蛋") and hasText("2") and hasClickAction()).performClick()
        compose.onNodeWithText("肉蛋食材").assertExists()
        listOf("鸡蛋", "牛肉").forEach { compose.onNodeWithText(it).assertExists() }
        listOf("苹果", "牛奶").forEach { compose.onNodeWithText(it).assertDoesNotExist() }
    }

    @Test fun addWithExpiryShowsTheItemAndRecommendsRecipesUsingIt() {
        showWith()
        tap("+")
        field(1).performTextInput("番茄")
        field(2).performTextInput("3个")
        // Opens the expiry choices, from which 14 days is picked.
        tap("⌄")
        compose.onNode(hasText("14") and hasClickAction()).performClick()
        tap("确认添加")

        waitFor("剩余 14 天")
        compose.onNodeWithText("添加新食材").assertDoesNotExist()
        compose.onNodeWithText("3个").assertExists()
        summary("新鲜食材", "1").assertExists()
        // The seed's 番茄炒蛋 and 西红柿牛腩 use 番茄.
        waitFor("番茄炒蛋")
        listOf("智能推荐", "西红柿牛腩").forEach { compose.onNodeWithText(it).assertExists() }
        // The backend holds only the item added through the dialog.
        assertEquals(listOf("番茄"), stored())
    }

    @Test fun deleteAfterConfirmRemovesTheItem() {
        showWith("牛奶" to 5)
        // Opens the delete confirmation for the only item.
        tap("⋯")
        tap("确认")
        waitGone("牛奶")
        compose.onNodeWithText("暂无食材").assertExists()
        assertEquals(emptyList<String>(), stored())
    }

    @Test fun recommendedRecipeTapHandsOnItsId() {
        showWith("茄子" to 3)
        waitFor("地三鲜")
        tap("地三鲜")
        assertEquals(listOf("r9"), opened)
    }

    @Test fun blankNameIsNotAdded_cancelKeepsTheItem_failedAddKeepsTheDialogWithItsMessage() {
        showWith("牛奶" to 5)
        tap("+")
        // A name of spaces alone is refused and the dialog stays open. ✕ then closes it with
        // nothing added.
        field(1).performTextInput("   ")
        tap("确认添加")
        compose.onNodeWithText("添加新食材").assertExists()
        tap("✕")
        assertEquals(listOf("牛奶"), stored())

        tap("⋯")
        tap("取消")
        compose.onNodeWithText("确认删除").assertDoesNotExist()
        compose.onNodeWithText("牛奶").assertExists()
        assertEquals(listOf("牛奶"), stored())

        // With the backend logged out, the next add fails. The dialog stays open with 添加失败 shown.
        TestBackend.logout()
        tap("+")
        field(1).performTextInput("鸡蛋")
        tap("确认添加")
        waitFor("添加失败")
        compose.onNodeWithText("添加新食材").assertExists()
    }

    private companion object {
        /**
         * Kept across the instances JUnit makes for each test, so each test logs in with the next
         * number.
         */
        var nextPhone = 1
    }
}
