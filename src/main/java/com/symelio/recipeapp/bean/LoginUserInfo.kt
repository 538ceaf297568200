package com.symelio.recipeapp.bean

import com.google.gson.annotations.SerializedName

/**
 * id is numeric, as UserManager stores it; Gson also reads a quoted number such as "7".
 */
data class LoginUserInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("phone") val phone: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("avatar") val avatar: String?
)
