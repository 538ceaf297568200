/*
 * Runs each repository against TestBackend. setUp starts TestBackend and initialises UserManager
 * with the application context before every test. Tests that touch a user's data first log in a
 * phone number that no other test in this file uses, so that user's favourites, ingredients and
 * shopping items start empty. Successful calls are unwrapped with data(). Error cases compare the
 * whole Result.Error, status code included.
 */
package com.symelio.recipeapp.api

import androidx.test.core.app.ApplicationProvider
import com.symelio.recipeapp.TestBackend
import com.symelio.recipeapp.bean.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.ServerSocket

/** The repositories against the in-process backend stand-in, each user on a phone of its own. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * Lazy, so each repository is built on its first use inside a test. Plain initialisers would
     * run when the test instance is made, which is before setUp has started the backend and
     * initialised UserManager.
     */
    private val recipes by lazy { RecipeRepository() }
    private val user by lazy { UserRepository() }

    @Before
    fun setUp() {
        TestBackend.start()
        UserManager.init(ApplicationProvider.getApplicationContext())
    }

    /**
     * The cast fails the test here with a ClassCastException when the call returned an Error,
     * rather than failing later on a missing field.
     */
    private fun <T> Result<T>.data() = (this as Result.Success).data

    @Test
    fun recipePagesFollowEachOther() = runBlocking {
        val first = recipes.getRecipes(page = 1).data()
        val second = recipes.getRecipes(page = 2).data()
        // Pages hold 20, so page 2 holds whatever is past the first 20. With 28 recipes it holds
        // 8. This only works while the total is between 21 and 40.
        assertEquals(20, first.list.size)
        assertEquals(first.total - 20, second.list.size)
        assertTrue(first.list.none { r -> second.list.any { it.id == r.id } })
    }

    @Test
    fun detailLoadsById() = runBlocking {
        // Index 3 needs at least four recipes on the first page. The detail fetched by that id
        // must carry the same name and have both steps and ingredients.
        val listed = recipes.getRecipes().data().list[3]
        val detail = recipes.getRecipeDetail(listed.id).data()
        assertEquals(listed.name, detail.name)
        assertTrue(detail.steps.isNotEmpty() && detail.ingredients.isNotEmpty())
    }

    @Test
    fun favouriteIsAddedListedAndRemoved() = runBlocking {
        // A number of its own, so the favourites list holds exactly the one recipe added below.
        TestBackend.login("13800000002")
        val id = recipes.getRecipes().data().list[0].id
        user.addFavorite(id).data()
        assertEquals(listOf(id), user.getFavorites().data().map { it.id })
        // The detail's favourite flag is read after the add, so it must follow the logged-in
        // user's list.
        assertEquals(true, recipes.getRecipeDetail(id).data().isFavorite)
        user.removeFavorite(id).data()
        assertTrue(user.getFavorites().data().isEmpty())
    }

    @Test
    fun ingredientIsAddedListedAndDeleted() = runBlocking {
        TestBackend.login("13800000003")
        val ingredients = IngredientRepository()
        // A seven-day expiry gives an expiryDate, which is forced non-null below and must be later
        // than addedDate.
        val added = ingredients.addIngredient("鸡蛋", "6个", expiryDays = 7).data()
        // single() fails unless this new user holds exactly the one ingredient just added.
        val listed = ingredients.getIngredients().data().single()
        assertEquals(listOf("鸡蛋", "6个", added.id), listOf(listed.name, listed.amount, listed.id))
        assertTrue(listed.expiryDate!! > listed.addedDate)
        ingredients.deleteIngredient(added.id).data()
        assertTrue(ingredients.getIngredients().data().isEmpty())
    }

    @Test
    fun shoppingItemIsAddedCheckedAndDeleted() = runBlocking {
        TestBackend.login("13800000004")
        val shopping = ShoppingRepository()
        // A new item starts unchecked. The update returns the item with checked set.
        val added = shopping.addShoppingItem("酱油", "1瓶", "调料").data()
        assertFalse(added.checked)
        assertTrue(shopping.updateShoppingItem(added.id, true).data().checked)
        // The listed item equals the added one with only checked changed, so no other field may
        // move on update.
        assertEquals(listOf(added.copy(checked = true)), shopping.getShoppingList().data())
        shopping.deleteShoppingItem(added.id).data()
        assertTrue(shopping.getShoppingList().data().isEmpty())
    }

    @Test
    fun categoryRecipesArePaged() = runBlocking {
        // Takes the first child of the first group and pages through that child's recipes.
        val category = recipes.getCategoriesGrouped().data().first().children.first()
        val first = recipes.getCategoryRecipes(category.id).data()
        val second = recipes.getCategoryRecipes(category.id, page = 2).data()
        // Two pages must cover the whole category, so it may hold at most 40 recipes. Every recipe
        // on both pages carries the child's name as its category.
        assertEquals(first.total, first.list.size + second.list.size)
        assertTrue((first.list + second.list).all { it.category == category.name })
    }

    @Test
    fun sceneRecipesCarryTheScene() = runBlocking {
        val scene = recipes.getScenes().data().first()
        val page = recipes.getRecipesByScene(scene.id).data()
        // isNotEmpty is needed because all() on an empty page would pass.
        assertTrue(page.list.isNotEmpty() && page.list.all { scene.name in it.tags })
    }

    @Test
    fun medalsAreListed() = runBlocking {
        TestBackend.login("13800000005")
        // A fresh login is enough for at least one medal.
        assertTrue(user.getMedals().data().isNotEmpty())
    }

    @Test
    fun failuresCarryTheServersMessage() = runBlocking {
        val auth = AuthRepository()
        // A failing code in an HTTP 200 envelope, then in a non-2xx reply.
        assertEquals(Result.Error(message = "手机号格式不正确"), auth.sendCode("123"))
        // A wrong code also comes back as an Error with no status code.
        assertEquals(Result.Error(message = "验证码错误"), auth.login("13800000006", "000000"))
        // An unknown id brings both the status 404 and the server's message into the Error.
        assertEquals(Result.Error(404, "菜谱不存在"), recipes.getRecipeDetail("no-such-recipe"))
        // Logging in and then out leaves no session, so the favourites call gets 401 with the
        // server's message.
        TestBackend.login("13800000006")
        TestBackend.logout()
        assertEquals(Result.Error(401, "请先登录"), user.getFavorites())
    }

    @Test
    fun refusedConnectionGivesTheFriendlyMessage() = runBlocking {
        // Binds an ephemeral port and closes it at once, so a connection to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val service = Retrofit.Builder().baseUrl("http://127.0.0.1:$closedPort")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        // The service is passed to the repository here. A refused connection maps to a fixed
        // message with no status code.
        assertEquals(Result.Error(message = "无法连接服务器，请稍后重试"), RecipeRepository(service).getRecipes())
    }
}
