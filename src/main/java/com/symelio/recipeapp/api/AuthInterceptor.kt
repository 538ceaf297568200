/*
 * Stamps every outgoing OkHttp request with fixed JSON and app-identity headers, plus a bearer
 * token when UserManager has one.
 */
package com.symelio.recipeapp.api

import com.symelio.recipeapp.bean.UserManager
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val token = UserManager.getToken()

        val builder = original.newBuilder()
            .header("Content-Type", "application/json")
            .header("X-Package-Name", HttpUrl.X_PACKAGE_NAME)
            .header("X-App-Name", HttpUrl.X_APP_NAME)
            .header("X-Os-Type", "android")

        // A null or empty token sends the request without credentials, and since header() replaces
        // values, a caller-set Authorization survives only then.
        if (!token.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }

        return chain.proceed(builder.build())
    }
}
