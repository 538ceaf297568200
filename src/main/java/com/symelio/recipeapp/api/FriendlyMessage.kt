/*
 * Turns an exception thrown by a request into the message the user sees. A non-2xx reply keeps the
 * server's own message when its body is an ApiResponse envelope.
 */
package com.symelio.recipeapp.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun friendlyMessage(e: Exception): String = when (e) {
    is SocketTimeoutException -> "请求超时，请稍后重试"
    is UnknownHostException -> "无法解析服务器地址，请检查网络设置"
    is ConnectException -> "无法连接服务器，请稍后重试"
    is JsonParseException, is MalformedJsonException -> "数据解析失败"
    is IOException -> "网络异常，请检查网络连接"
    is HttpException -> e.response()?.errorBody()?.string()
        ?.let { runCatching { Gson().fromJson(it, ApiResponse::class.java)?.displayMessage }.getOrNull() }
        ?: "服务器错误（${e.code()}）"
    else -> "未知错误"
}
