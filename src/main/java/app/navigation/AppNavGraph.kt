/*
 * Builds the app's navigation: a Scaffold shows its bottom bar only on the four tab routes and
 * wraps a NavHost that maps each string route to a screen. Each screen's callbacks call navigate
 * or popBackStack on the shared NavHostController, whose back stack is the only state these pieces
 * share. The bar's visibility comes from reading the current back-stack entry as Compose state, so
 * it recomposes on every navigation. Routes with arguments are built by NavRoutes.RouteBuilder and
 * parsed back from entry arguments here. Login-gated actions go through requireLoginThen, and web
 * pages open in a separate activity through openWebPage.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.symelio.recipeapp.bean.UserManager
import com.symelio.recipeapp.ui.achievements.AchievementsScreen
import com.symelio.recipeapp.ui.category.CategoryRecipesScreen
import com.symelio.recipeapp.ui.category.CategoryScreen
import com.symelio.recipeapp.ui.favorites.FavoritesScreen
import com.symelio.recipeapp.ui.home.HomeScreen
import com.symelio.recipeapp.ui.login.LoginScreen
import com.symelio.recipeapp.ui.profile.ProfileScreen
import com.symelio.recipeapp.ui.recipe.RecipeDetailScreen
import com.symelio.recipeapp.ui.search.SearchScreen
import com.symelio.recipeapp.ui.shopping.ShoppingListScreen
import com.symelio.recipeapp.ui.timer.CookingTimerScreen
import com.symelio.recipeapp.ui.webview.ProtocolWebViewActivity
import com.symelio.recipeapp.ui.ingredients.IngredientsScreen
import app.ui.settings.SettingsScreen
import app.bake.BakingTimeScreen
import app.bake.SeasoningScreen
import app.bake.ThawScreen
import app.bake.RiceCalcContent
import java.net.URLDecoder

// ─────────────────────────────────────────────────────────────────────────────
//  AppNavGraph
//
//  逻辑说明：
//  1. 完全无导航栏的页面 →  用 navController.navigate()，BackArrow 用 popBackStack()
//  2. 必须登录的页面    →  判断 UserManager.isLoggedIn()，未登录跳 "login"
//  3. 二级页面（详情/搜索等）→  调用就走普通 navigate，goBack 由调用方通过
//                              popBackStack() 返回上一级
// ─────────────────────────────────────────────────────────────────────────────
@Composable
fun AppNavHost(
    navController: NavHostController,
    startDestination: String // 动态启始路由
) {
    // 获取当前路由
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the pattern the destination was declared with, so argument routes read as
    // "recipe/{recipeId}" and never match a tab name; before the first entry exists it is null,
    // which also hides the bar.
    val currentRoute = navBackStackEntry?.destination?.route
    // 当前路由属于底部导航 tab 时才显示底部导航栏
    val showBottomBar = currentRoute in listOf("home", "category", "ingredients", "profile")

    // The same four routes are passed as visibleRoutes and used in the showBottomBar check, so
    // change both lists together; the Scaffold padding is applied to the NavHost so screens are
    // not drawn under the bar.
    Scaffold(bottomBar = {
        if (showBottomBar) BottomNavBar(
        navController = navController,
        visibleRoutes = listOf("home", "category", "ingredients", "profile")
    ) }
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = Modifier.padding(padding)
        ) {

            // ═══════════════════════════════════════════
            // ── 2.1  带底部导航的一级页面  ───────────────
            // ═══════════════════════════════════════════

            // ── 登录页 ─────────────────────────────────
            composable("login") {
                // LocalContext can only be read during composition, so it is captured here and the
                // callback, which runs later outside composition, uses this captured value.
                val context = LocalContext.current
                LoginScreen(
                    onLoginSuccess = {
                        navController.navigate("home") {
                            // Popping up to and including "login" removes the login entry before
                            // home is pushed, so back from home does not reopen login; entries
                            // below login, such as profile when login was opened from there, stay
                            // on the stack.
                            popUpTo("login") { inclusive = true }
                        }
                    },
                    onNavigateToWebView = { title, url ->
                        openWebPage(context, title, url)
                    }
                )
            }

            // ── 首页 ───────────────────────────────────
            composable("home") {
                // Each navigate here pushes onto the current stack; the recipe id goes into the
                // route string and the "recipe/{recipeId}" destination reads it back as its
                // argument.
                HomeScreen(
                    onNavigateToSearch = { navController.navigate("search") },
                    onNavigateToRecipe = { recipe ->
                        // 从首页点击食谱进详情，走普通 navigate 堆栈
                        navController.navigate(NavRoutes.RouteBuilder.recipeRoute(recipe.id))
                    },
                    onNavigateToCategory = { navController.navigate("category") }
                )
            }

            // ── 分类首页 ─────────────────────────────────
            composable("category") {
                // Category and scene lists both carry a display name alongside the id, so the list
                // screen receives its title from the route rather than from a separate lookup
                // here.
                CategoryScreen(
                    onNavigateToSearch = { navController.navigate("search") },
                    onNavigateToCategoryRecipes = { categoryId, categoryName ->
                        navController.navigate(NavRoutes.RouteBuilder.categoryRecipesRoute(categoryId, categoryName))
                    },
                    onNavigateToSceneRecipes = { sceneId, sceneName ->
                        navController.navigate(NavRoutes.RouteBuilder.sceneRecipesRoute(sceneId, sceneName))
                    }
                )
            }

            // ── 全部食材 ─────────────────────────────────
            composable("ingredients") {
                // This destination is both a bottom tab and a target pushed from profile;
                // onNavigateBack pops one entry, so where it lands depends on which path pushed
                // it.
                IngredientsScreen(
                    onNavigateBack = { navController.popBackStack() },
                    onRecipeClick = { recipeId ->
                        navController.navigate(NavRoutes.RouteBuilder.recipeRoute(recipeId))
                    }
                )
            }

            // ── 我的页面 ─────────────────────────────────
            // 收藏、购物清单、食材、成就需要先登录
            composable("profile") {
                // The login path only navigates to "login" and leaves the existing back stack
                // under it.
                ProfileScreen(
                    onNavigateToFavorites = { requireLoginThen(navController) { navController.navigate("favorites") } },
                    onNavigateToShoppingList = { requireLoginThen(navController) { navController.navigate("shopping_list") } },
                    onNavigateToIngredients = { requireLoginThen(navController) { navController.navigate("ingredients") } },
                    onNavigateToSettings = { navController.navigate("settings") },
                    onNavigateToLogin = { navController.navigate("login") },
                    onNavigateToMedals = { requireLoginThen(navController) { navController.navigate("achievements") } },
                    // 工具跳转：都是普通 navigate，tool 返回时自然 popBackStack 回到 Profile
                    onNavigateToCookingTime = { navController.navigate("baking_time") },
                    onNavigateToSpice = { navController.navigate("marinating") },
                    onNavigateToThawingTime = { navController.navigate("thawing_time") },
                    onNavigateToRiceRatio = { navController.navigate("rice_ratio") }
                )
            }


            // ═══════════════════════════════════════════
            // ── 2.2  无底部导航的二级页面  ────────────────
            // 统一规则：BackArrow 用 popBackStack()
            // ═══════════════════════════════════════════

            // ── 搜索页 ───────────────────────────────────
            composable("search") {
                // Search, favorites, ingredients and the category list all reach details through
                // recipeRoute, so a change to the detail route pattern needs only the builder and
                // the "recipe/{recipeId}" destination updated.
                SearchScreen(
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToRecipe = { recipeId ->
                        navController.navigate(NavRoutes.RouteBuilder.recipeRoute(recipeId))
                    }
                )
            }

            // ── 收藏 ─────────────────────────────────────
            composable("favorites") {
                // From profile this screen is pushed only after requireLoginThen passes; the
                // screen itself does no login check in this graph.
                FavoritesScreen(
                    onBack = { navController.popBackStack() },
                    onRecipeClick = { recipeId ->
                        navController.navigate(NavRoutes.RouteBuilder.recipeRoute(recipeId))
                    }
                )
            }

            // ── 购物清单 ─────────────────────────────────
            composable("shopping_list") {
                // Only a back callback is wired, so this screen is a leaf and popping returns to
                // whichever entry pushed it.
                ShoppingListScreen(onNavigateBack = { navController.popBackStack() })
            }

            // ── 设置 ─────────────────────────────────────
            composable("settings") {
                val context = LocalContext.current
                // Settings reuses openWebPage, so both login and settings show web content in
                // ProtocolWebViewActivity, outside this NavHost and its back stack.
                SettingsScreen(
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToWebView = { title, url -> openWebPage(context, title, url) }
                )
            }

            // ── 成就中心 ──────────────────────────────────
            composable("achievements") {
                // Profile's medals action is what leads here, and it goes through requireLoginThen
                // first.
                AchievementsScreen(
                    onNavigateBack = { navController.popBackStack() }
                )
            }

            // ── 定时器 ───────────────────────────────────
            composable("timer") {
                // With only a back action wired, the timer cannot push further screens from this
                // graph.
                CookingTimerScreen(onNavigateBack = { navController.popBackStack() })
            }


            // ═══════════════════════════════════════════
            // ── 2.3  工具页  ───────────────────────────
            // Profile 里点进工具 → navigate，工具内部返回 → popBackStack() 回到 Profile
            // ═══════════════════════════════════════════
            composable(route = "baking_time") { BakingTimeScreen(onBack = { navController.popBackStack() }) }
            // The "marinating" route shows SeasoningScreen; the route name and the screen name
            // differ, so rename both together.
            composable(route = "marinating") { SeasoningScreen(onBack = { navController.popBackStack() }) }
            // Each tool screen gets only a back callback, so popping returns to the entry that
            // pushed it, which is profile for the four tool actions wired there.
            composable(route = "thawing_time") { ThawScreen(onBack = { navController.popBackStack() }) }
            composable(route = "rice_ratio") { RiceCalcContent(onBack = { navController.popBackStack() }) }

            // ── 食谱分类列表（二级列表页） ──────────────────
            // 此页面通常从分类首页 navigate 进来，返回时 popBackStack() 回到分类
            composable(
                route = "category_recipes/{categoryId}/{categoryName}"
            ) { entry ->
                val categoryId = entry.arguments?.getString("categoryId") ?: ""
                // Only the name is decoded, and UTF-8 is used to match the encoding of the route;
                // URLDecoder turns "Hot%20Pot" into "Hot Pot" and also "A+B" into "A B", and it
                // throws on a malformed percent escape, so the value must have been encoded with
                // matching rules.
                val categoryName = URLDecoder.decode(
                    entry.arguments?.getString("categoryName") ?: "",
                    "UTF-8"
                )
                // categoryId is passed as read from the path without decoding, so it has to be
                // usable as a path segment as it is.
                CategoryRecipesScreen(
                    categoryId = categoryId,
                    categoryName = categoryName,
                    onBackClick = { navController.popBackStack() },
                    onRecipeClick = { recipeId ->
                        navController.navigate(NavRoutes.RouteBuilder.recipeRoute(recipeId))
                    }
                )
            }

            // ── 食谱详情 ──────────────────────────────────
            // （从各个食谱列表页点击进入，popBackStack() 一次就回到列表）
            composable(
                route = "recipe/{recipeId}"
            ) { entry ->
                val recipeId = entry.arguments?.getString("recipeId") ?: ""
                // Login from the detail screen is a plain push, so after success pops login and
                // pushes home, the detail entry stays beneath home on the stack.
                RecipeDetailScreen(
                    recipeId = recipeId,
                    onBackClick = { navController.popBackStack() },
                    onLoginNavigate = { navController.navigate("login") }
                )
            }

        }
    }
}


// 打开协议网页
private fun openWebPage(context: Context, title: String, url: String) {
    // An explicit intent targets ProtocolWebViewActivity directly, and the title and URL travel as
    // extras under that activity's own key constants.
    val intent = Intent(context, ProtocolWebViewActivity::class.java)
    intent.putExtra(ProtocolWebViewActivity.EXTRA_TITLE, title)
    intent.putExtra(ProtocolWebViewActivity.EXTRA_URL, url)
    // The web page opens as a new activity on top, so finishing it returns to the current screen
    // with the NavHost back stack unchanged.
    context.startActivity(intent)
}


// ═══════════════════════════════════════════
//  登录保护 helper
//
//  需要登录才能操作的页面（收藏、成就、家庭冷冻等），直接在入口处判断即可。
//  每一个需要登录的地方，都调用 `requireLoginThen(navController) { ... }`，它内部自动判断：
//    - 已登录 → 直接跳入目标页面
//    - 未登录 → 跳到登录页面（不继续执行传入的 block）
//
//  这个函数本身就是普通 Kotlin 函数，不需要 @Composable，在 Composable 的
//  onClick = { requireLoginThen(navController) { navController.navigate(...) } } 里直接调即可。
// ═══════════════════════════════════════════
private fun requireLoginThen(navController: NavHostController, block: () -> Unit) {
    // Login state is read when the click runs, not during composition, so the check uses the state
    // at the moment of the tap.
    if (UserManager.isLoggedIn()) {
        block()
    } else {
        // The requested destination is not remembered: after a successful login the user lands on
        // home, not on the page that was tapped.
        navController.navigate("login")
    }
}
