/*
 * Gson-mapped ingredient record holding name, amount and type, all as strings.
 */
package com.symelio.recipeapp.bean

import com.google.gson.annotations.SerializedName

data class Ingredient(
    @SerializedName("name") val name: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("type") val type: String
)
