/*
 * Drives ShoppingListScreen against the backend through the add dialog, item taps and the clear
 * and delete buttons. Each test waits up to 15 s, through shown, for a text to appear an exact
 * number of times. A count of 0 waits for it to vanish. Logged-in tests first sign in with their
 * own phone number, so each starts from an empty list.
 */
package com.symelio.recipeapp.ui.shopping

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.api.ShoppingRepository
import com.symelio.recipeapp.ui.BackendScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith

/** The shopping list through its screen against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class ShoppingListScreenTest : BackendScreenTest() {
    /**
     * The dialog's fields, in order: 0 is the name and 1 the amount.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]
    private fun shown(text: String, count: Int = 1) =
        compose.waitUntil(15000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }
    private fun fillDialog(name: String, amount: String) {
        compose.onNodeWithContentDescription("添加").performClick()
        field(0).performTextInput(name)
        field(1).performTextInput(amount)
    }
    /**
     * add returns only after the dialog has closed, seen as no editable field left, and the new
     * item is listed.
     */
    private fun add(name: String, amount: String, category: String) {
        fillDialog(name, amount)
        compose.onNodeWithText(category).performClick()
        compose.onNodeWithText("添加").performClick()
        compose.waitUntil(15000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        shown(name)
    }

    private fun openEmptyAs(phone: String) {
        TestBackend.login(phone)
        compose.setContent { ShoppingListScreen(onNavigateBack = {}) }
        shown("购物清单是空的，点击右上角添加")
    }

    @Test fun addCheckUncheckDeleteAndClearBought() {
        openEmptyAs("13800000101")
        add("五花肉", "500克", "肉类")
        // The dialog is closed by now, so this 肉类 is the list's category heading, not the dialog
        // chip.
        compose.onNodeWithText("肉类").assertExists()
        add("青菜", "1把", "蔬菜")

        // Each tap toggles the item's checked state, and 清除已购 is shown only while some item is
        // checked.
        compose.onNodeWithText("五花肉").performClick()
        shown("清除已购")
        compose.onNodeWithText("五花肉").performClick()
        shown("清除已购", 0)
        compose.onNodeWithText("五花肉").performClick()
        shown("清除已购")
        compose.onNodeWithText("清除已购").performClick()
        shown("五花肉", 0)
        compose.onNodeWithText("青菜").assertExists()

        // Only 青菜 is left, so this is the single delete button.
        compose.onNodeWithContentDescription("删除").performClick()
        shown("购物清单是空的，点击右上角添加")
    }

    @Test fun aSecondTapBeforeTheFirstIsSavedLeavesTheItemAsTheServerHasIt() {
        openEmptyAs("13800000102")
        add("五花肉", "500克", "肉类")
        compose.onNodeWithText("五花肉").performClick()
        compose.onNodeWithText("五花肉").performClick()
        // Two quick taps send two updates. Whatever the order, the screen must end up matching
        // what the repository reads back from the server.
        Thread.sleep(500) // both replies are in
        compose.waitForIdle()
        val saved = runBlocking { (ShoppingRepository().getShoppingList() as Result.Success).data.single().checked }
        compose.onNodeWithText("清除已购").run { if (saved) assertExists() else assertDoesNotExist() }
    }

    @Test fun loggedOutShowsLoadErrorAndAddFailureAndRefusesBlankName() {
        compose.setContent { ShoppingListScreen(onNavigateBack = {}) }
        shown("请先登录")
        fillDialog("", "500克")
        // The top bar's add button is found by content description, so text 添加 here is the
        // dialog's confirm button.
        compose.onNodeWithText("添加").assertIsNotEnabled()
        field(0).performTextInput("五花肉")
        compose.onNodeWithText("添加").performClick()
        // Without a login, saving fails even with a valid name.
        shown("添加失败")
    }
}
