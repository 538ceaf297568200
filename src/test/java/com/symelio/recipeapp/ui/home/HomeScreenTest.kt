package com.symelio.recipeapp.ui.home

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import com.symelio.recipeapp.api.ApiService
import com.symelio.recipeapp.api.RecipeRepository
import com.symelio.recipeapp.ui.BackendScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.ServerSocket

/** The home feed against the backend stand-in (28 recipes, pages of 20; scene 早餐 tags r1, r19, r28). */
@RunWith(AndroidJUnit4::class)
class HomeScreenTest : BackendScreenTest() {
    /** Waits until the feed can scroll to the text. */
    private fun scrollTo(text: String) = compose.waitUntil(15000) {
        runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test fun showsRecommendedAndListAndMoreOnTap() {
        compose.setContent { HomeScreen(onNavigateToSearch = {}, onNavigateToRecipe = {}, onNavigateToCategory = {}) }
        waitFor("今日热门推荐")
        compose.onAllNodesWithText("热门").onFirst().assertExists()
        scrollTo("· 共20道")
        scrollTo("查看更多")
        compose.onNodeWithText("查看更多").performClick()
        waitFor("肉末茄子") // r21, the first recipe of page 2
    }

    @Test fun sceneChipFiltersAndTappingItAgainClears_recipeTapGivesItsId() {
        var clicked: String? = null
        compose.setContent { HomeScreen(onNavigateToSearch = {}, onNavigateToRecipe = { clicked = it.id }, onNavigateToCategory = {}) }
        scrollTo("🍳")
        compose.onNodeWithText("🍳").performClick() // 早餐
        scrollTo("· 共3道")
        scrollTo("虾仁炒蛋")
        compose.onAllNodesWithText("虾仁炒蛋").onFirst().performClick()
        assertEquals("r19", clicked)
        scrollTo("🍳")
        compose.onNodeWithText("🍳").performClick()
        scrollTo("· 共20道")
    }

    @Test fun backendDownShowsErrorAndExploreAndRetryReloads() {
        val port = ServerSocket(0).use { it.localPort } // nothing listens there yet
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:$port")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        val viewModel = HomeViewModel(RecipeRepository(api))
        var explored = false
        compose.setContent {
            HomeScreen(onNavigateToSearch = {}, onNavigateToRecipe = {}, onNavigateToCategory = { explored = true }, viewModel = viewModel)
        }
        waitFor("无法连接服务器，请稍后重试")
        compose.onNodeWithText("探索分类").performClick()
        assertEquals(true, explored)
        val server = BackendServer()
        server.start(port)
        try {
            compose.onNodeWithText("重试").performClick()
            waitFor("今日热门推荐")
            compose.onNodeWithText("无法连接服务器，请稍后重试").assertDoesNotExist()
        } finally {
            server.stop()
        }
    }
}
