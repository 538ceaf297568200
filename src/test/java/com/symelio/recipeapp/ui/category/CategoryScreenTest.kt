package com.symelio.recipeapp.ui.category

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.ComponentActivityHost
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.waitForText
import com.symelio.recipeapp.bean.UserManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The category tab and a category's recipe list against the backend stand-in (c1 家常菜: 21 recipes). */
@RunWith(AndroidJUnit4::class)
class CategoryScreenTest {
    @get:Rule(order = 0) val host = ComponentActivityHost()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Before fun setUp() {
        TestBackend.start()
        UserManager.init(ApplicationProvider.getApplicationContext())
    }

    @Test fun showsGroupsAndCards_cardTapGivesIdAndName() {
        var clicked: Pair<String, String>? = null
        compose.setContent {
            CategoryScreen({}, onNavigateToCategoryRecipes = { id, name -> clicked = id to name }, onNavigateToSceneRecipes = { _, _ -> })
        }
        compose.waitForText("· 3道珍馐")
        compose.onNodeWithText("川菜").assertExists()
        compose.onAllNodesWithText("汤点").onFirst().performClick()
        compose.waitForText("汤羹")
        compose.onNodeWithText("面食").performClick()
        assertEquals("c6" to "面食", clicked)
    }

    @Test fun categoryRecipesShowFirstPageThenLoadTheSecond() {
        compose.setContent { CategoryRecipesScreen("c1", "家常菜", onBackClick = {}, onRecipeClick = {}) }
        compose.waitForText("番茄炒蛋")
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(19)
        compose.waitForText("肉末茄子") // r21, alone on page 2
    }
}
