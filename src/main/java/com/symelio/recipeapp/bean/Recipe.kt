/*
 * Defines the recipe model that Gson fills from JSON, with each field bound to its key through
 * SerializedName, and an Int extension that turns the stored difficulty code into display text.
 * Nutrition may be null, and isFavorite is null unless a value is given.
 */
package com.symelio.recipeapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 单个菜谱
 */
data class Recipe(
    @SerializedName("id")
    val id: String,                          // 菜谱ID
    @SerializedName("name")
    val name: String,                        // 菜谱名称
    @SerializedName("image")
    val image: String,                       // 封面图URL
    @SerializedName("time")
    val time: Int,                           // 烹饪时间
    @SerializedName("difficulty")
    val difficulty: Int,                     // 难度：1=简单，2=中等，3=困难
    @SerializedName("calories")
    val calories: Int,                       // 热量
    @SerializedName("category")
    val category: String,                    // 菜谱分类
    @SerializedName("tags")
    val tags: List<String>,                  // 标签列表
    @SerializedName("ingredients")
    val ingredients: List<Ingredient>,       // 配料列表
    @SerializedName("steps")
    val steps: List<RecipeStep>,                 // 步骤列表
    @SerializedName("servings")
    val servings: Int,                       // 份量
    @SerializedName("nutrition")
    val nutrition: NutritionInfo?,           // 营养信息
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null          // 是否收藏
)

/**
 * 难度等级转文本
 */
fun Int.toDifficultyText(): String {
    /**
     * Only codes 1 to 3 have labels. Any other value, such as 0, 4 or a negative number, falls to
     * the else branch, so 4.toDifficultyText() gives the unknown label.
     */
    return when (this) {
        1 -> "简单"
        2 -> "中等"
        3 -> "困难"
        else -> "未知"
    }
}
