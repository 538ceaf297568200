/*
 * Writes each request's method and URL, and the reply's status with the time it took, to the app's
 * Logger.
 */
package com.symelio.recipeapp.api

import app.log.Logger
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        Logger.log("--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        Logger.log("<-- ${response.code} ${request.url} (${System.currentTimeMillis() - start}ms)")
        return response
    }
}
