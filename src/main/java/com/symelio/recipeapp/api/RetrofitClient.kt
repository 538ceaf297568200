/*
 * Holds one process-wide Retrofit setup and hands out the API interface built from it. The Gson
 * instance, HTTP client, Retrofit and cached service are created on first use, each lazy value
 * pulling in the one before it. Every request passes through AuthInterceptor and then
 * LoggingInterceptor.
 */
package com.symelio.recipeapp.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    
    /**
     * Null fields are written out instead of dropped, and lenient parsing accepts loosely formed
     * JSON.
     */
    private val gson: Gson = GsonBuilder()
        .serializeNulls()
        .setLenient()
        .create()
    
    /**
     * Lazy delegates are synchronized by default, so concurrent first access still builds a single
     * client.
     */
    private val okHttpClient: OkHttpClient by lazy { buildOkHttpClient() }
    
    private val retrofit: Retrofit by lazy { buildRetrofit() }
    
    val apiService: ApiService by lazy { retrofit.create(ApiService::class.java) }
    
    private fun buildOkHttpClient(): OkHttpClient {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(HttpUrl.REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(HttpUrl.REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(HttpUrl.REQUEST_TIMEOUT, TimeUnit.MILLISECONDS)
            .addInterceptor(AuthInterceptor())
            .addInterceptor(LoggingInterceptor())
            .build()
        
        return okHttpClient
    }
    
    private fun buildRetrofit(): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl(HttpUrl.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        
        return retrofit
    }
    
    /**
     * Unlike apiService, this builds a new proxy on every call, though it shares the same client
     * and converter.
     */
    fun createApiService(): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
