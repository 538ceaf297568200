/*
 * Wraps an operation's outcome as data, an error code with message, or a loading marker that
 * carries no payload.
 */
package com.symelio.recipeapp.api

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Error(
        val code: Int = -1,
        val message: String = "未知错误"
    ) : Result<Nothing>()
    data object Loading : Result<Nothing>()

    companion object {
        private const val TAG = "CookbookResult"
        /**
         * Only a successful response with non-null data becomes Success; a successful response
         * whose data is null still yields Error, with -1 and a default message filling missing
         * fields.
         */
        fun <T> fromApiResponse(response: ApiResponse<T>): Result<T> {
            val data = response.data
            return if (response.isSuccess && data != null) {
                Success(data)
            } else {
                // 使用 displayMessage 以获取正确的错误提示文本
                Error(response.code ?: -1, response.displayMessage ?: "未知错误")
            }
        }
    }
}
