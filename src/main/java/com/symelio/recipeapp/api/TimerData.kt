/*
 * Holds one timer as Gson reads it from JSON, with snake_case keys such as total_seconds mapped
 * onto camelCase properties.
 */
package com.symelio.recipeapp.api

import com.google.gson.annotations.SerializedName

data class TimerData(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("total_seconds") val totalSeconds: Int,
    @SerializedName("remaining_seconds") val remainingSeconds: Int,
    @SerializedName("is_running") val isRunning: Boolean
)
