/*
 * Carries one achievement as Gson maps it from JSON, with progress toward a total, whether it is
 * unlocked, its point value and the unlock time as a raw string.
 */
package com.symelio.recipeapp.api

data class AchievementData(
    @com.google.gson.annotations.SerializedName("id") val id: String,
    @com.google.gson.annotations.SerializedName("title") val title: String,
    @com.google.gson.annotations.SerializedName("description") val description: String,
    @com.google.gson.annotations.SerializedName("icon") val icon: String,
    @com.google.gson.annotations.SerializedName("progress") val progress: Int,
    @com.google.gson.annotations.SerializedName("total") val total: Int,
    @com.google.gson.annotations.SerializedName("unlocked") val unlocked: Boolean,
    @com.google.gson.annotations.SerializedName("points") val points: Int,
    @com.google.gson.annotations.SerializedName("unlocked_at") val unlockedAt: String
)
