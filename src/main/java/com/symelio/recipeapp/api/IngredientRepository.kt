/*
 * Wraps the ingredient calls of ApiService in suspend functions that switch to Dispatchers.IO and
 * always return a Result instead of throwing an Exception. Each method calls the service, checks
 * the response and maps it to Success or Error, and any caught Exception becomes an Error carrying
 * friendlyMessage.
 */
package com.symelio.recipeapp.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IngredientRepository(
    private val apiService: ApiService = RetrofitClient.apiService
) {

    suspend fun getIngredients(): Result<List<UserIngredient>> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.getIngredients()
            val data = response.data
            // Success needs both isSuccess and a non-null data payload, so a success flag with
            // null data still becomes an Error, with code -1 when the response has none.
            if (response.isSuccess && data != null) {
                Result.Success(data)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    suspend fun addIngredient(
        name: String,
        amount: String,
        expiryDays: Int? = null
    ): Result<UserIngredient> = withContext(Dispatchers.IO) {
        try {
            // The request body holds only these keys, and expiryDays is left out of the map
            // entirely when it is null; for example, name "egg" and amount "6" give
            // {"name":"egg","amount":"6"}.
            val map = mutableMapOf<String, Any?>("name" to name, "amount" to amount)
            if (expiryDays != null) {
                map["expiryDays"] = expiryDays
            }
            val body = JsonRequest.fromMap(map)
            val response = apiService.addIngredient(body)
            val data = response.data
            if (response.isSuccess && data != null) {
                Result.Success(data)
            } else {
                Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    suspend fun deleteIngredient(id: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = apiService.deleteIngredient("/api/cookbook/ingredients/$id")
            // Only isSuccess is checked here, since the result carries Unit and no payload.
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
