/*
 * Runs the shopping-list create, read, update and delete calls on the IO dispatcher and turns each
 * response into a Result. Callers may invoke these from any coroutine context. Each method applies
 * the same check: a successful response yields Success, while any other response, or a thrown
 * exception, yields Error. An exception never propagates to the caller.
 */
package com.symelio.recipeapp.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The default argument ties the repository to the shared client; a different ApiService can be
 * passed in instead.
 */
class ShoppingRepository(private val apiService: ApiService = RetrofitClient.apiService) {

    suspend fun addShoppingItem(
        name: String,
        amount: String,
        category: String,
        fromRecipe: String? = null
    ): Result<ShoppingItemData> {
        // Moves the blocking network call off the caller's dispatcher, and the try block's value
        // becomes the method's return value.
        return withContext(Dispatchers.IO) {
            try {
                val body = JsonRequest.fromMap(
                    mapOf(
                        "name" to name,
                        "amount" to amount,
                        "category" to category,
                        "fromRecipe" to fromRecipe
                    )
                )
                val response = apiService.addShoppingItem(body)
                val data = response.data
                // A success flag with no data is treated as an error, so callers never receive a
                // Success holding null.
                if (response.isSuccess && data != null) {
                    Result.Success(data)
                } else {
                    Result.Error(response.code ?: -1, response.displayMessage ?: "未知错误")
                }
            } catch (e: Exception) {
                // Network and parsing failures carry no server code, so the default -1 is used
                // here.
                Result.Error(message = friendlyMessage(e))
            }
        }
    }

    suspend fun deleteShoppingItem(id: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // The full path, not the bare id, is passed, so an id of "42" becomes
                // "/api/cookbook/shopping-list/42".
                val response = apiService.deleteShoppingItem("/api/cookbook/shopping-list/$id")
                // Deletion checks only the success flag, because no returned data is needed to
                // build Success(Unit).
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

    suspend fun getShoppingList(): Result<List<ShoppingItemData>> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiService.getShoppingList()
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
    }

    suspend fun updateShoppingItem(id: String, checked: Boolean): Result<ShoppingItemData> {
        return withContext(Dispatchers.IO) {
            try {
                // Only the checked flag is sent, so the other item fields are left out of the
                // body.
                val body = JsonRequest.fromMap(mapOf("checked" to checked))
                val response = apiService.updateShoppingItem("/api/cookbook/shopping-list/$id", body)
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
    }
}
