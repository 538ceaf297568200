/*
 * Builds OkHttp request bodies by serializing a Gson JSON tree, all tagged with the same UTF-8
 * JSON media type. The three entry points differ only in how that tree is produced.
 */
package com.symelio.recipeapp.api

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object JsonRequest {
    private val gson = Gson()
    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

    /**
     * 通过构建器构建 JSON 请求体
     */
    fun build(builder: JsonObject.() -> Unit): RequestBody {
        // The builder runs with a new JsonObject as receiver, so build { addProperty("name",
        // "egg") } gives {"name":"egg"}.
        val json = JsonObject().apply(builder)
        return gson.toJson(json).toRequestBody(jsonMediaType)
    }

    /**
     * 直接从任何对象创建 JSON 请求体
     * 自动序列化为 JSON
     */
    fun fromAny(value: Any): RequestBody {
        return gson.toJson(value).toRequestBody(jsonMediaType)
    }

    /**
     * 从 Map 创建 JSON 请求体
     */
    fun fromMap(map: Map<String, Any?>): RequestBody {
        val json = JsonObject()
        // Null values are added as JsonNull instead of going through toJsonTree. Other values are
        // converted by toJsonTree, so nested maps and lists become nested JSON.
        map.forEach { (key, value) ->
            when (value) {
                null -> json.add(key, JsonNull.INSTANCE)
                else -> json.add(key, gson.toJsonTree(value))
            }
        }
        return gson.toJson(json).toRequestBody(jsonMediaType)
    }
}
