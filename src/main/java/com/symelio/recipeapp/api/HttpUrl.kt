/*
 * Gathers the server address, the relative path of each backend endpoint, two header values and a
 * request timeout in one object, so call sites share one source for them. Several names hold the
 * very same string, so for those operations only the constant's name, not its value, tells them
 * apart.
 */
package com.symelio.recipeapp.api

object HttpUrl {
    /**
     * Endpoint paths below are relative and start with a slash, so this base carries no trailing
     * slash. The system property recipeapp.base.url points it at another server.
     */
    val BASE_URL: String = System.getProperty("recipeapp.base.url", "https://backend.cookbook.example")

    // Auth
    const val SEND_CODE = "/api/auth/send_code"
    const val LOGIN = "/api/auth/login"
    const val GET_ME = "/api/auth/me"

    // Recipes
    const val GET_FEATURED_RECIPE = "/api/cookbook/recipes/featured"
    const val GET_HOT_RECIPES = "/api/cookbook/recipes/hot"

    // Favorites
    const val ADD_FAVORITE = "/api/cookbook/favorites"
    /**
     * ADD_FAVORITE, REMOVE_FAVORITE and GET_FAVORITES are equal strings, so anything that
     * separates the three operations has to come from the request itself, not from the path.
     */
    const val REMOVE_FAVORITE = "/api/cookbook/favorites"
    const val GET_FAVORITES = "/api/cookbook/favorites"

    // Meal Plan
    const val GET_MEAL_PLANS = "/api/cookbook/meal-plans"
    const val ADD_MEAL_PLAN = "/api/cookbook/meal-plans"
    const val DELETE_MEAL_PLAN = "/api/cookbook/meal-plans"

    // Timer
    const val GET_TIMERS = "/api/cookbook/timers"
    const val ADD_TIMER = "/api/cookbook/timers"
    const val DELETE_TIMER = "/api/cookbook/timers"
    const val UPDATE_TIMER = "/api/cookbook/timers"

    // Profile
    const val GET_PROFILE = "/api/cookbook/profile"
    const val UPDATE_PROFILE = "/api/cookbook/profile"

    // Scenes
    const val GET_SCENES = "/api/cookbook/categories/scenes"
    /**
     * Unlike GET_SCENES, this path sits outside the categories segment, and the string itself
     * holds no id segment or placeholder.
     */
    const val GET_SCENE_BY_ID = "/api/cookbook/scenes"

    // Categories
    const val GET_CATEGORIES = "/api/cookbook/categories"
    const val GET_CATEGORIES_GROUPED = "/api/cookbook/categories/grouped"
    /**
     * This path and GET_CATEGORIES_GROUPED both extend GET_CATEGORIES, so a prefix check on
     * GET_CATEGORIES would match all three.
     */
    const val GET_CATEGORIES_RECIPES = "/api/cookbook/categories/recipes"
    const val GET_RECIPES_BY_SCENE = "/api/cookbook/recipes/scene"

    // Recipes List
    const val GET_RECIPES = "/api/cookbook/recipes"
    const val GET_RECOMMENDED_RECIPES = "/api/cookbook/recipes/recommended"
    const val GET_RECIPE_DETAIL = "/api/cookbook/recipes/detail"
    const val GET_RECIPES_BY_INGREDIENTS = "/api/cookbook/recipes/by-ingredients"

    // Shopping List
    const val GET_SHOPPING_LIST = "/api/cookbook/shopping-list"
    const val ADD_SHOPPING_ITEM = "/api/cookbook/shopping-list"
    const val DELETE_SHOPPING_ITEM = "/api/cookbook/shopping-list"
    const val UPDATE_SHOPPING_ITEM = "/api/cookbook/shopping-list"

    // Images
    const val GET_IMAGES = "/api/cookbook/images"

    // Cooking Records
    const val GET_COOKING_RECORDS = "/api/cookbook/cooking-records"
    const val ADD_COOKING_RECORD = "/api/cookbook/cooking-records"

    // Achievements
    const val GET_ACHIEVEMENTS = "/api/cookbook/achievements"

    // Medals
    const val GET_ALL_MEDALS = "/api/cookbook/medals/all"
    /**
     * GET_ALL_MEDALS extends this path with one more segment, so the two stay distinct strings.
     */
    const val GET_MEDALS = "/api/cookbook/medals"

    // User Ingredients
    const val ADD_INGREDIENT = "/api/cookbook/ingredients"
    const val GET_INGREDIENTS = "/api/cookbook/ingredients"
    const val DELETE_INGREDIENT = "/api/cookbook/ingredients"


    // Headers
    const val X_PACKAGE_NAME = "com.symelio.recipeapp"
    /**
     * Holds the same value as X_PACKAGE_NAME, but the two are separate constants, so changing one
     * does not change the other.
     */
    const val X_APP_NAME = "com.symelio.recipeapp"

    // Timeout
    const val REQUEST_TIMEOUT = 30000L
}
