/*
 * Shows ProfileScreen with every navigation callback stubbed. opened records which callbacks fire
 * as the favourites and medals cells are tapped in that order. A guest is sent to login twice, and
 * a logged-in user goes to favorites and then medals. The nickname follows the number's last four
 * digits, such as 厨友0301. The last test taps that nickname to log out through a confirmation.
 */
package com.symelio.recipeapp.ui.profile

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.ui.BackendScreenTest
import com.symelio.recipeapp.bean.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The favourites and medals cells: a guest is sent to login, a logged-in user goes on and sees their name. */
@RunWith(AndroidJUnit4::class)
class ProfileScreenTest : BackendScreenTest() {
    private val opened = mutableListOf<String>()

    private fun tapFavoritesAndMedals(): List<String> {
        compose.setContent {
            ProfileScreen(
                onNavigateToFavorites = { opened += "favorites" },
                onNavigateToShoppingList = {},
                onNavigateToIngredients = {},
                onNavigateToSettings = {},
                onNavigateToLogin = { opened += "login" },
                onNavigateToMedals = { opened += "medals" }
            )
        }
        compose.onNodeWithText("收藏菜谱").performClick()
        compose.onNodeWithText("获得勋章").performClick()
        // Returns the list the callbacks fill, holding both taps in order.
        return opened
    }

    @Test fun guestIsSentToLogin() {
        TestBackend.logout()
        assertEquals(listOf("login", "login"), tapFavoritesAndMedals())
    }

    @Test fun loggedInSeesOwnNicknameAndGoesOnToFavoritesAndMedals() {
        TestBackend.login("13800000301")
        assertEquals(listOf("favorites", "medals"), tapFavoritesAndMedals())
        // The nickname arrives after the taps, so it is waited for.
        waitFor("厨友0301")
    }

    @Test fun loggedInUserLogsOutFromTheNameAfterConfirming() {
        TestBackend.login("13800000302")
        tapFavoritesAndMedals()
        waitFor("厨友0302")
        // Tapping the nickname asks for confirmation before logging out.
        compose.onNodeWithText("厨友0302").performClick()
        compose.onNodeWithText("确认退出登录?").assertExists()
        compose.onNodeWithText("退出").performClick()
        waitFor("未登录")
        // Confirming on screen also clears UserManager's login.
        assertFalse(UserManager.isLoggedIn())
    }
}
