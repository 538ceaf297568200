package com.symelio.recipeapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 品类
 */
data class CookbookCategory(
    @SerializedName("id")
    val id: String,                          // 品类ID
    @SerializedName("name")
    val name: String,                        // 品类名称
    @SerializedName("image_url")
    val imageUrl: String?                    // 图片URL（可空）
)
