package com.symelio.recipeapp.api

import com.symelio.recipeapp.bean.LoginResponseData

/**
 * The bare login reply has the same user, access_token and token_type keys as LoginResponseData.
 */
typealias LoginRawResponse = LoginResponseData
