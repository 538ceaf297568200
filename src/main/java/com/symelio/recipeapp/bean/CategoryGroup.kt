package com.symelio.recipeapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 品类分组
 */
data class CategoryGroup(
    @SerializedName("name")
    val name: String,                        // 分组名称
    @SerializedName("children")
    val children: List<CookbookCategory>     // 分组下的品类
)
