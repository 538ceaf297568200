/*
 * Gson-mapped record of one cooking session, where only id, recipeId and recipeName are declared
 * non-null and cookedAt stays an unparsed string.
 */
package com.symelio.recipeapp.api

import com.google.gson.annotations.SerializedName

data class CookingRecordData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("recipe_id")
    val recipeId: String,
    @SerializedName("recipe_name")
    val recipeName: String,
    @SerializedName("recipe_image")
    val recipeImage: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("rating")
    val rating: Int?,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("cooked_at")
    val cookedAt: String?
)
