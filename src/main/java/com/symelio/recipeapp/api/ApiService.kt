/*
 * Declares the HTTP endpoints the app calls; Retrofit builds the client, and each suspend method
 * sends one request and decodes the reply into its declared type. Most replies use the ApiResponse
 * envelope, and login is the one exception; list endpoints return either a plain List or a
 * PageData page. Callers pass request bodies as prebuilt RequestBody objects and query options as
 * loose maps, so they own the encoding and parameter names. Callers also build the full URL path
 * for any endpoint that works on one stored item.
 */
package com.symelio.recipeapp.api

import com.symelio.recipeapp.bean.CategoryGroup
import com.symelio.recipeapp.bean.CategoryRecipesData
import com.symelio.recipeapp.bean.CookbookCategory
import com.symelio.recipeapp.bean.LoginUserInfo
import com.symelio.recipeapp.bean.Recipe
import com.symelio.recipeapp.bean.SceneCategory

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Every fixed path starts with a slash, so Retrofit resolves it against the host of the base URL
 * and drops any path segment the base URL carries.
 */
interface ApiService {

    // ── Auth ────────────────────────────────────────────────────────────────

    @POST("/api/auth/send_code")
    suspend fun sendCode(
        @Body body: RequestBody
    ): ApiResponse<Unit>

    /**
     * The reply decodes into LoginRawResponse rather than the ApiResponse envelope, so code
     * written for ApiResponse cannot read this reply as it is.
     */
    @POST("/api/auth/login")
    suspend fun login(
        @Body body: RequestBody
    ): LoginRawResponse

    /**
     * Takes no arguments, so nothing passed here chooses which user the reply describes.
     */
    @GET("/api/auth/me")
    suspend fun getMe(): ApiResponse<LoginUserInfo>

    // ── Recipes ─────────────────────────────────────────────────────────────

    @GET("/api/cookbook/recipes")
    suspend fun getRecipes(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<PageData<Recipe>>

    /**
     * Retrofit appends each map entry as a query parameter from the value's toString and rejects a
     * null value; for example, mapOf("a" to 10) becomes ?a=10.
     */
    @GET("/api/cookbook/recipes/hot")
    suspend fun getHotRecipes(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<Recipe>>

    /**
     * Takes no parameters and returns a single Recipe, not a list.
     */
    @GET("/api/cookbook/recipes/featured")
    suspend fun getFeaturedRecipe(): ApiResponse<Recipe>

    /**
     * A read sent as POST: the caller's encoded body picks the recipe, not the URL or the query.
     */
    @POST("/api/cookbook/recipes/detail")
    suspend fun getRecipeDetail(
        @Body body: RequestBody
    ): ApiResponse<Recipe>

    /**
     * The caller's map supplies the ingredient keys and values; nothing here fixes their names or
     * format.
     */
    @GET("/api/cookbook/recipes/by-ingredients")
    suspend fun getRecipesByIngredients(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<Recipe>>

    @GET("/api/cookbook/recipes/recommended")
    suspend fun getRecommendedRecipes(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<Recipe>>

    // ── Categories ──────────────────────────────────────────────────────────

    @POST("/api/cookbook/categories")
    suspend fun getCategories(
        @Body body: RequestBody
    ): ApiResponse<List<CookbookCategory>>

    @GET("/api/cookbook/categories/grouped")
    suspend fun getCategoriesGrouped(): ApiResponse<List<CategoryGroup>>

    @POST("/api/cookbook/categories/recipes")
    suspend fun getRecipesByCategory(
        @Body body: RequestBody
    ): ApiResponse<CategoryRecipesData>

    /**
     * Unlike the grouped and flat category calls, this one takes query options.
     */
    @GET("/api/cookbook/categories/scenes")
    suspend fun getScenes(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<SceneCategory>>

    // ── Scene Recipes ───────────────────────────────────────────────────────

    @GET("{path}")
    suspend fun getRecipesByScene(
        @Path("path", encoded = true) path: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<PageData<Recipe>>

    // ── User ────────────────────────────────────────────────────────────────

    @GET("/api/cookbook/profile")
    suspend fun getProfile(): ApiResponse<UserProfileData>

    /**
     * Returns Unit on success, so the stored profile has to be read again through getProfile to
     * see the result.
     */
    @PUT("/api/cookbook/profile")
    suspend fun updateProfile(
        @Body body: RequestBody
    ): ApiResponse<Unit>

    // ── Favorites ───────────────────────────────────────────────────────────

    @GET("/api/cookbook/favorites")
    suspend fun getFavorites(): ApiResponse<List<Recipe>>

    /**
     * Adds through the collection path with a body, while removal below needs the item's own path.
     */
    @POST("/api/cookbook/favorites")
    suspend fun addFavorite(
        @Body body: RequestBody
    ): ApiResponse<Unit>

    /**
     * With encoded = true Retrofit inserts the given path without escaping, so its slashes stay
     * separators; a path built as /api/cookbook/favorites/42 is sent unchanged.
     */
    @DELETE("{path}")
    suspend fun removeFavorite(
        @Path("path", encoded = true) path: String
    ): ApiResponse<Unit>

    // ── Meal Plans ──────────────────────────────────────────────────────────

    @GET("/api/cookbook/meal-plans")
    suspend fun getMealPlans(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<List<MealPlanData>>

    /**
     * The reply carries the created plan as the server stored it.
     */
    @POST("/api/cookbook/meal-plans")
    suspend fun addMealPlan(
        @Body body: RequestBody
    ): ApiResponse<MealPlanData>

    /**
     * Same caller-built path rule as removeFavorite.
     */
    @DELETE("{path}")
    suspend fun deleteMealPlan(
        @Path("path", encoded = true) path: String
    ): ApiResponse<Unit>

    // ── Medals / Achievements ────────────────────────────────────────────────

    @GET("/api/cookbook/medals")
    suspend fun getMedals(): ApiResponse<List<MedalData>>

    @GET("/api/cookbook/achievements")
    suspend fun getAchievements(): ApiResponse<List<AchievementData>>

    /**
     * A separate endpoint from getMedals that decodes to the same List<MedalData> type.
     */
    @GET("/api/cookbook/medals/all")
    suspend fun getAllMedals(): ApiResponse<List<MedalData>>

    // ── Ingredients ──────────────────────────────────────────────────────────

    @GET("/api/cookbook/ingredients")
    suspend fun getIngredients(): ApiResponse<List<UserIngredient>>

    /**
     * Returns the stored ingredient, not Unit, so its server fields are available right after
     * adding.
     */
    @POST("/api/cookbook/ingredients")
    suspend fun addIngredient(
        @Body body: RequestBody
    ): ApiResponse<UserIngredient>

    /**
     * The caller builds the full item path, as for the other deletes.
     */
    @DELETE("{path}")
    suspend fun deleteIngredient(
        @Path("path", encoded = true) path: String
    ): ApiResponse<Unit>

    // ── Timers ───────────────────────────────────────────────────────────────

    @GET("/api/cookbook/timers")
    suspend fun getTimers(): ApiResponse<List<TimerData>>

    /**
     * Returns the created timer as decoded from the reply.
     */
    @POST("/api/cookbook/timers")
    suspend fun addTimer(
        @Body body: RequestBody
    ): ApiResponse<TimerData>

    /**
     * The path picks the timer and the body holds the new values; the reply is the timer after the
     * update.
     */
    @PUT("{path}")
    suspend fun updateTimer(
        @Path("path", encoded = true) path: String,
        @Body body: RequestBody
    ): ApiResponse<TimerData>

    /**
     * Same encoded-path rule as the other deletes.
     */
    @DELETE("{path}")
    suspend fun deleteTimer(
        @Path("path", encoded = true) path: String
    ): ApiResponse<Unit>

    // ── Shopping List ────────────────────────────────────────────────────────

    @GET("/api/cookbook/shopping-list")
    suspend fun getShoppingList(): ApiResponse<List<ShoppingItemData>>

    /**
     * Returns the created item as stored by the server.
     */
    @POST("/api/cookbook/shopping-list")
    suspend fun addShoppingItem(
        @Body body: RequestBody
    ): ApiResponse<ShoppingItemData>

    /**
     * Works like updateTimer: the path picks the item and the body carries the changes.
     */
    @PUT("{path}")
    suspend fun updateShoppingItem(
        @Path("path", encoded = true) path: String,
        @Body body: RequestBody
    ): ApiResponse<ShoppingItemData>

    /**
     * The path is used as given, with no escaping.
     */
    @DELETE("{path}")
    suspend fun deleteShoppingItem(
        @Path("path", encoded = true) path: String
    ): ApiResponse<Unit>

    // ── Cooking Records ──────────────────────────────────────────────────────

    @GET("/api/cookbook/cooking-records")
    suspend fun getCookingRecords(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<PageData<CookingRecordData>>

    /**
     * Adding returns one record, while reading it back above comes in PageData pages.
     */
    @POST("/api/cookbook/cooking-records")
    suspend fun addCookingRecord(
        @Body body: RequestBody
    ): ApiResponse<CookingRecordData>
}
