/*
 * Wraps the sign-in ApiService calls so each runs on the IO dispatcher and returns a Result
 * instead of throwing. Any exception, whether network or parsing, becomes Result.Error with
 * friendlyMessage text, so callers only branch on Success or Error. The token from login is handed
 * back to the caller, not stored here.
 */
package com.symelio.recipeapp.api

import com.symelio.recipeapp.bean.LoginResponseData
import com.symelio.recipeapp.bean.LoginUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository(private val apiService: ApiService = RetrofitClient.apiService) {

    suspend fun sendCode(phone: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val body = JsonRequest.fromMap(mapOf(
                "phone" to phone,
                "app_name" to "com.symelio.recipeapp"
            ))
            val resp = apiService.sendCode(body)
            // The server's success flag decides the outcome, and a missing server message falls
            // back to a fixed text.
            if (resp.isSuccess) Result.Success(true)
            else Result.Error(message = resp.message ?: "发送失败")
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    suspend fun login(phone: String, code: String): Result<LoginResponseData> = withContext(Dispatchers.IO) {
        try {
            val body = JsonRequest.fromMap(mapOf(
                "phone" to phone,
                "code" to code,
                "app_name" to "com.symelio.recipeapp"
            ))
            val resp = apiService.login(body)
            // The response's user and token fields are copied as they arrive into the
            // caller-facing data object.
            val data = LoginResponseData(
                user = resp.user,
                accessToken = resp.accessToken,
                tokenType = resp.tokenType
            )
            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }

    suspend fun getMe(): Result<LoginUserInfo> = withContext(Dispatchers.IO) {
        try {
            val resp = apiService.getMe()
            // Both the success flag and non-null data are required, and a missing error code is
            // reported as -1.
            if (resp.isSuccess && resp.data != null) {
                Result.Success(resp.data)
            } else {
                Result.Error(resp.code ?: -1, resp.displayMessage ?: "未知错误")
            }
        } catch (e: Exception) {
            Result.Error(message = friendlyMessage(e))
        }
    }
}
