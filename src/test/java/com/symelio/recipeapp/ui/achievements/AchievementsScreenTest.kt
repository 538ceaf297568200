/*
 * Shows AchievementsScreen for a freshly logged-in user, waiting for the login medal 初来乍到 as the
 * sign that medals have loaded. One test adds a favourite through UserRepository before the screen
 * is set, so the first load already counts it. The other test makes the first load fail and checks
 * that 重试 loads again.
 */
package com.symelio.recipeapp.ui.achievements

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.api.UserRepository
import com.symelio.recipeapp.ui.BackendScreenTest
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith

/** The medals grid and counts through the screen, from the stand-in's medals for the user's activity. */
@RunWith(AndroidJUnit4::class)
class AchievementsScreenTest : BackendScreenTest() {

    @Test fun gridAndCountsOfAllAndUnlockedMedals() {
        TestBackend.login("13800000201")
        runBlocking { UserRepository().addFavorite("r1") } // unlocks 收藏新手 beside the login medal
        compose.setContent { AchievementsScreen(onNavigateBack = {}) }
        waitFor("初来乍到")

        // Matches exact text nodes "2", so any other 2 shown on the screen would change this
        // count.
        compose.onAllNodesWithText("2").assertCountEquals(2) // 已获勋章 and 本月获得: the unlocked ones
        compose.onNodeWithText("收藏新手").assertExists()
        compose.onNodeWithText("收藏达人").assertExists()
        compose.onAllNodesWithText("已解锁").assertCountEquals(2)
    }

    @Test fun failedLoadShowsTheErrorAndRetryLoads() {
        TestBackend.login("13800000202")
        // The screen's first load runs inside down and fails. The retry tap comes after down
        // returns, so the backend answers it.
        TestBackend.down {
            compose.setContent { AchievementsScreen(onNavigateBack = {}) }
            waitFor("无法连接服务器，请稍后重试")
        }
        compose.onNodeWithText("重试").performClick()
        waitFor("初来乍到")
    }
}
