/*
 * Wraps a server reply of type T, judging success from code or the success flag and drawing a
 * readable message from message or detail.
 */
package com.symelio.recipeapp.api

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: T?,
    @SerializedName("detail") val detail: Any? = null,
    @SerializedName("success") val success: Boolean = false
) {
    /**
     * 判断请求是否成功
     */
    val isSuccess: Boolean
        get() = code == 1 || code == 200 || success

    /**
     * 获取统一的提示/错误文案
     */
    val displayMessage: String?
        get() {
            // A non-blank message wins; detail is read only otherwise.
            if (!message.isNullOrBlank()) return message
            return when (detail) {
                is String -> detail
                is List<*> -> {
                    val first = detail.firstOrNull() as Map<*, *>?
                    val msg = first?.get("msg")?.toString()
                    val loc = first?.get("loc") as? List<*>
                    // Example: a first entry with loc [body, name] and msg field required yields
                    // body.name: field required.
                    val locStr = loc?.joinToString(".") { it.toString() }
                    when {
                        // A blank or missing msg ends as null, which the elvis below turns into
                        // the generic parameter-error text.
                        msg.isNullOrBlank() -> null
                        !locStr.isNullOrEmpty() -> "$locStr: $msg"
                        else -> msg
                    } ?: "请求参数错误"
                }
                else -> null
            }
        }

    companion object {
        /**
         * 创建成功响应
         */
        fun <T> success(data: T): ApiResponse<T> {
            // Code 200 makes isSuccess true even though success is passed as false.
            return ApiResponse(200, "success", data, null, false)
        }

        /**
         * 创建错误响应
         */
        fun <T> error(message: String): ApiResponse<T> {
            // Code -1 with success false keeps isSuccess false.
            return ApiResponse(-1, message, null, null, false)
        }
    }
}
