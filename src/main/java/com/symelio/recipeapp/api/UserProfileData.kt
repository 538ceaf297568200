package com.symelio.recipeapp.api

import com.symelio.recipeapp.bean.LoginUserInfo

/**
 * The profile endpoint answers the same id, phone, nickname and avatar keys as the logged-in user.
 */
typealias UserProfileData = LoginUserInfo
