package com.symelio.recipeapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 场景分类
 */
data class SceneCategory(
    @SerializedName("id")
    val id: String,                          // 分类ID
    @SerializedName("name")
    val name: String,                        // 分类名称
    @SerializedName("icon")
    val icon: String,                        // 图标
    @SerializedName("description")
    val description: String,                 // 描述
    @SerializedName("color")
    val color: String?,                      // 主题色（可空）
    @SerializedName("bgColor")
    val bgColor: String?                     // 背景色（可空）
)
