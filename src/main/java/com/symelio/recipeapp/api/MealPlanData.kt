/*
 * Gson model for one meal plan entry, mapping snake_case JSON names to camelCase properties;
 * recipeTime may be null.
 */
package com.symelio.recipeapp.api

import com.google.gson.annotations.SerializedName

data class MealPlanData(
    @SerializedName("id") val id: Int,
    @SerializedName("date") val date: String,
    @SerializedName("meal_type") val mealType: String,
    @SerializedName("recipe_id") val recipeId: String,
    @SerializedName("recipe_name") val recipeName: String,
    @SerializedName("recipe_time") val recipeTime: Int?
)
