/*
 * Gson-mapped login payload with user info, access token and a token type that may be null.
 */
package com.symelio.recipeapp.bean

import com.google.gson.annotations.SerializedName

data class LoginResponseData(
    @SerializedName("user") val user: LoginUserInfo,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String?
)
