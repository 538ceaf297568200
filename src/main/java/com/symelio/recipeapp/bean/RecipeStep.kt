package com.symelio.recipeapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 烹饪步骤
 */
data class RecipeStep(
    @SerializedName("id")
    val id: Int,                            // 步骤ID
    @SerializedName("description")
    val description: String,                 // 步骤描述
    @SerializedName("image")
    val image: String?,                      // 步骤图片URL（可空）
    @SerializedName("duration")
    val duration: Int?                       // 预计时长（可空）
)
