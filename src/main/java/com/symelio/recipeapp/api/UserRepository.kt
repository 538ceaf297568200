/*
 * Wraps the user-centre endpoints of ApiService (profile, favourites, meal plans, cooking records,
 * medals, profile edits) as suspend functions that never throw a non-Exception-free result but
 * return Result instead. Every method follows the same path: switch to Dispatchers.IO, build
 * request parameters or a JsonRequest body, call the service, then map the response envelope to
 * Result.Success or Result.Error. The class holds no state of its own beyond the injected service,
 * so calls are independent and can run in any order.
 */
package com.symelio.recipeapp.api

import com.symelio.recipeapp.bean.Recipe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户中心 Repository
 */
class UserRepository(
    private val apiService: ApiService = RetrofitClient.apiService
) {

    /** 获取用户个人主页信息 */
    suspend fun getProfile(): Result<UserProfileData> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getProfile()
            // Success needs both the envelope flag and a non-null payload, so a successful
            // response with no data still becomes an Error here.
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                // Missing code or message fall back to -1 and fixed text, so callers always get a
                // displayable Error even for malformed envelopes.
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            // Network and parsing failures are turned into an Error without a server code, with
            // the text chosen by friendlyMessage.
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 获取收藏列表 */
    suspend fun getFavorites(): Result<List<Recipe>> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getFavorites()
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 添加收藏 */
    suspend fun addFavorite(recipeId: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // The recipe id is sent in the JSON body under "recipe_id", whereas removeFavorite
            // puts it in the path.
            val body = JsonRequest.fromMap(mapOf("recipe_id" to recipeId))
            val response = apiService.addFavorite(body)
            // Only the envelope flag is checked because the Unit result needs no payload; a null
            // data field still counts as success.
            if (response.isSuccess) {
                Result.Success(Unit)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 取消收藏 */
    suspend fun removeFavorite(recipeId: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // The full path is built here with the id interpolated, e.g. recipeId "42" gives
            // "/api/cookbook/favorites/42".
            val response = apiService.removeFavorite("/api/cookbook/favorites/$recipeId")
            if (response.isSuccess) {
                Result.Success(Unit)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 获取餐单，可按日期筛选 */
    suspend fun getMealPlans(date: String? = null): Result<List<MealPlanData>> = withContext(Dispatchers.IO) {
        try {
            // With no date the map is empty, so no date filter is passed and the call is not
            // narrowed to one day.
            val params = if (date != null) mapOf("date" to date) else emptyMap()
            val response = apiService.getMealPlans(params)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 安排餐单 */
    suspend fun addMealPlan(
        date: String,
        mealType: String,
        recipeId: String,
        recipeName: String,
        recipeTime: Int? = null
    ): Result<MealPlanData> = withContext(Dispatchers.IO) {
        try {
            // All keys are always put in the map, so a null recipeTime is handed to fromMap as a
            // null value rather than left out.
            val body = JsonRequest.fromMap(
                mapOf(
                    "date" to date,
                    "meal_type" to mealType,
                    "recipe_id" to recipeId,
                    "recipe_name" to recipeName,
                    "recipe_time" to recipeTime
                )
            )
            val response = apiService.addMealPlan(body)
            // Unlike the delete and favourite calls, the created plan is returned, so a missing
            // payload is treated as failure.
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 删除餐单 */
    suspend fun deleteMealPlan(planId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // The plan id is placed in the path, e.g. planId 7 gives "/api/cookbook/meal-plans/7".
            val response = apiService.deleteMealPlan("/api/cookbook/meal-plans/$planId")
            if (response.isSuccess) {
                Result.Success(Unit)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 获取烹饪记录 */
    suspend fun getCookingRecords(page: Int = 1): Result<PageData<CookingRecordData>> = withContext(Dispatchers.IO) {
        try {
            // page_size is fixed at 20 here, so callers choose only the page number, which
            // defaults to 1.
            val params = mapOf("page" to page, "page_size" to 20)
            val response = apiService.getCookingRecords(params)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 添加烹饪记录 */
    suspend fun addCookingRecord(
        recipeId: String,
        recipeName: String,
        recipeImage: String? = null,
        duration: Int? = null,
        rating: Int? = null,
        notes: String? = null
    ): Result<CookingRecordData> = withContext(Dispatchers.IO) {
        try {
            // Optional fields keep their keys even when null, in contrast to updateProfile, which
            // drops null fields.
            val body = JsonRequest.fromMap(
                mapOf(
                    "recipe_id" to recipeId,
                    "recipe_name" to recipeName,
                    "recipe_image" to recipeImage,
                    "duration" to duration,
                    "rating" to rating,
                    "notes" to notes
                )
            )
            val response = apiService.addCookingRecord(body)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 获取徽章/勋章 */
    suspend fun getMedals(): Result<List<MedalData>> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getMedals()
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /** 更新用户资料 */
    suspend fun updateProfile(avatar: String? = null, bio: String? = null): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // buildMap adds only the fields that were given, so updateProfile(bio = "hi") sends
            // just "bio" and leaves the avatar untouched in the request; with both null the body
            // map is empty.
            val body = JsonRequest.fromMap(
                buildMap {
                    if (avatar != null) put("avatar", avatar)
                    if (bio != null) put("bio", bio)
                }
            )
            val response = apiService.updateProfile(body)
            // Success is judged by the flag alone, matching the other Unit-returning calls.
            if (response.isSuccess) {
                Result.Success(Unit)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }
}
