/*
 * Holds one user ingredient as Gson maps it from JSON, whose keys match the property names
 * exactly.
 */
package com.symelio.recipeapp.api

import com.google.gson.annotations.SerializedName

/**
 * Only expiryDate and expiryDays may be null; the other fields are declared non-null.
 */
data class UserIngredient(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("expiryDate") val expiryDate: Long?,
    @SerializedName("addedDate") val addedDate: Long,
    @SerializedName("freshness") val freshness: String,
    @SerializedName("expiryDays") val expiryDays: Int?
)
