/*
 * Fetches recipe, scene and category data from the backend through ApiService and turns each reply
 * into a Result for callers. Every method follows the same path: it switches to Dispatchers.IO,
 * builds its request (a query map, a JSON body or a path), calls one ApiService endpoint and then
 * sorts the response. Only a reply that reports success and carries data becomes Result.Success. A
 * failed reply or a thrown exception becomes Result.Error. The class keeps no state besides the
 * injected service, so the methods can be called in any order and at the same time.
 */
package com.symelio.recipeapp.api

import com.symelio.recipeapp.bean.CategoryGroup
import com.symelio.recipeapp.bean.CategoryRecipesData
import com.symelio.recipeapp.bean.Recipe
import com.symelio.recipeapp.bean.SceneCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 食谱数据仓库
 * 封装 API 调用和数据处理逻辑
 * 
 * 协程优化：
 * - 使用 Dispatchers.IO 进行网络请求，优化 I/O 密集型操作
 * - 使用 withContext 切换协程上下文
 */
class RecipeRepository(private val apiService: ApiService = RetrofitClient.apiService) {

    /**
     * 获取推荐食谱
     * @param limit 限制数量
     */
    suspend fun getRecommendedRecipes(limit: Int = 5): Result<List<Recipe>> = withContext(Dispatchers.IO) {
        // The try block is the value of withContext, so whichever Result branch runs is what the
        // suspend call returns.
        return@withContext try {
            val params = mapOf("limit" to limit)
            val response = apiService.getRecommendedRecipes(params)
            // A reply that reports success but has null data is still treated as an error. This
            // keeps Result.Success from ever holding null for callers.
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                // Server-side failures keep the server's code and message. If the code is missing
                // it becomes -1, and if the message is missing it falls back to the fixed text, so
                // Result.Error always gets a code and a message.
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            // Network and parsing exceptions are turned into a Result rather than passed up the
            // coroutine. Only the friendly message is kept, and no code is passed.
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 获取热门食谱
     * @param limit 限制数量
     */
    suspend fun getHotRecipes(limit: Int = 10): Result<List<Recipe>> = withContext(Dispatchers.IO) {
        return@withContext try {
            val params = mapOf("limit" to limit)
            val response = apiService.getHotRecipes(params)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 获取食谱详情
     * @param id 食谱 ID
     */
    suspend fun getRecipeDetail(id: String): Result<Recipe> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Unlike the list queries, the detail lookup sends the id in a JSON body built by
            // JsonRequest.fromMap.
            val body = JsonRequest.fromMap(mapOf("recipe_id" to id))
            val response = apiService.getRecipeDetail(body)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 获取首页精选食谱
     */
    suspend fun getFeaturedRecipe(): Result<Recipe> = withContext(Dispatchers.IO) {
        return@withContext try {
            // This endpoint takes no parameters, so the call goes straight to the service.
            val response = apiService.getFeaturedRecipe()
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 获取场景列表
     */
    suspend fun getScenes(): Result<List<SceneCategory>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // An empty map is still passed because the getScenes endpoint takes a parameter map.
            val params = emptyMap<String, Any>()
            val response = apiService.getScenes(params)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 按场景获取食谱列表
     * @param sceneId 场景 ID
     * @param page 页码
     */
    suspend fun getRecipesByScene(sceneId: String, page: Int = 1): Result<PageData<Recipe>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // The page size is fixed at 20 here, so callers can only pick the page.
            val params = mapOf(
                "page" to page,
                "page_size" to 20
            )
            // The scene id goes into the URL path instead of the query map. For example, sceneId
            // "breakfast" requests /api/cookbook/recipes/scene/breakfast with page and page_size
            // as parameters.
            val response = apiService.getRecipesByScene("/api/cookbook/recipes/scene/$sceneId", params)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 获取分组品类列表
     */
    suspend fun getCategoriesGrouped(): Result<List<CategoryGroup>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Like getFeaturedRecipe, this takes no input, and the data comes back already
            // grouped.
            val response = apiService.getCategoriesGrouped()
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 根据分类获取食谱列表
     * @param categoryId 分类 ID
     * @param page 页码
     */
    suspend fun getCategoryRecipes(categoryId: String, page: Int = 1): Result<CategoryRecipesData> = withContext(Dispatchers.IO) {
        return@withContext try {
            // The category id and paging values all go in one JSON body. The page size is fixed at
            // 20, the same as in getRecipesByScene.
            val body = JsonRequest.fromMap(
                mapOf(
                    "category_id" to categoryId,
                    "page" to page,
                    "page_size" to 20
                )
            )
            val response = apiService.getRecipesByCategory(body)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 根据食材获取食谱列表
     * @param ingredients 食材列表
     */
    suspend fun getRecipesByIngredients(ingredients: List<String>): Result<List<Recipe>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // All ingredients are sent as one comma-joined value, so ["egg", "tomato"] becomes
            // "egg,tomato".
            val params = mapOf("ingredients" to ingredients.joinToString(","))
            val response = apiService.getRecipesByIngredients(params)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    /**
     * 获取食谱列表
     * @param page 页码
     * @param pageSize 每页数量
     */
    suspend fun getRecipes(page: Int = 1, pageSize: Int = 20): Result<PageData<Recipe>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Unlike the scene and category queries, this method lets the caller set the page
            // size, which defaults to 20.
            val params = mapOf(
                "page" to page,
                "page_size" to pageSize
            )
            val response = apiService.getRecipes(params)
            if (response.isSuccess && response.data != null) {
                Result.Success(response.data)
            } else {
                Result.Error(code = response.code ?: -1, message = response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }
}
