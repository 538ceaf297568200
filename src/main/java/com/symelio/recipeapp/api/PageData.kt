/*
 * Generic page of results from a paged list endpoint, holding the items with total count, page
 * number, size and page count.
 */
package com.symelio.recipeapp.api

import com.google.gson.annotations.SerializedName

data class PageData<T>(
    @SerializedName("list") val list: List<T>,
    @SerializedName("total") val total: Int,
    @SerializedName("page") val page: Int,
    @SerializedName("page_size") val pageSize: Int,
    @SerializedName("total_pages") val totalPages: Int
)
