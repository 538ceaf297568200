/*
 * Gson model for one medal, mapping snake_case JSON names through SerializedName; only unlockedAt
 * may be null.
 */
package com.symelio.recipeapp.api

import com.google.gson.annotations.SerializedName

data class MedalData(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("description") val description: String,
    @SerializedName("unlocked_at") val unlockedAt: String?
)
