/*
 * Holds one shopping list entry as Gson reads it, with each property bound to the JSON key of the
 * same name.
 */
package com.symelio.recipeapp.api

import com.google.gson.annotations.SerializedName

data class ShoppingItemData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("category") val category: String,
    @SerializedName("checked") val checked: Boolean
)
