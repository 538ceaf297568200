package com.symelio.recipeapp.ui.achievements

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.ComponentActivityHost
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.api.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The medals grid and counts through the screen, from the stand-in's medals for the user's activity. */
@RunWith(AndroidJUnit4::class)
class AchievementsScreenTest {
    @get:Rule(order = 0) val host = ComponentActivityHost()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Test fun gridAndCountsOfAllAndUnlockedMedals() {
        TestBackend.start()
        TestBackend.login("13800000201")
        runBlocking { UserRepository().addFavorite("r1") } // unlocks 收藏新手 beside the login medal
        compose.setContent { AchievementsScreen(onNavigateBack = {}) }
        compose.waitUntil(15000) { compose.onAllNodesWithText("初来乍到").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("6").assertExists() // 已获勋章: every medal
        compose.onNodeWithText("2").assertExists() // 本月获得: the unlocked ones
        compose.onNodeWithText("收藏新手").assertExists()
        compose.onNodeWithText("收藏达人").assertExists()
        compose.onAllNodesWithText("已解锁").assertCountEquals(2)
    }
}
