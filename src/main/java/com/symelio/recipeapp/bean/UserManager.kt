/*
 * Keeps the signed-in user's token, profile fields and privacy-consent flag in the default MMKV
 * store, behind a singleton of typed getters and setters. init must run before any other member,
 * because every accessor goes through the lateinit mmkv field. saveUserInfo writes the full record
 * and updateUserInfo changes only nickname and avatar. clearUserInfo resets the record, and
 * isLoggedIn is derived only from the stored token.
 */
package com.symelio.recipeapp.bean

import android.content.Context

import com.tencent.mmkv.MMKV

/**
 * 用户管理类
 * 使用MMKV存储用户信息和Token
 */
object UserManager {
    
    /**
     * This is assigned only in init. Reading or writing any property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mmkv: MMKV
    
    // MMKV Key 常量
    private const val KEY_USER_ID = "user_id"
    private const val KEY_PHONE = "user_phone"
    private const val KEY_NICKNAME = "user_nickname"
    private const val KEY_AVATAR = "user_avatar"
    private const val KEY_TOKEN = "user_token"
    private const val KEY_PRIVACY_AGREED = "privacy_agreed"  // 隐私协议同意状态
    
    /**
     * 初始化 MMKV
     */
    fun init(context: Context) {
        // The library is initialized with the context before defaultMMKV obtains the shared
        // instance.
        MMKV.initialize(context)
        mmkv = MMKV.defaultMMKV()
    }
    
    // ==================== 隐私协议相关 ====================
    
    /**
     * 是否已同意隐私协议
     */
    var privacyAgreed: Boolean
        get() = mmkv.decodeBool(KEY_PRIVACY_AGREED, false)
        set(value) {
            mmkv.encode(KEY_PRIVACY_AGREED, value)
        }
    
    // ==================== Token 相关 ====================
    
    /**
     * 获取 Token
     * @return Token字符串，未登录返回 null
     */
    fun getToken(): String? {
        return mmkv.decodeString(KEY_TOKEN)
    }
    
    /**
     * 保存 Token
     */
    fun setToken(token: String?) {
        if (token != null) {
            mmkv.encode(KEY_TOKEN, token)
        } else {
            // The key is removed so that getToken returns null rather than an empty string.
            mmkv.removeValueForKey(KEY_TOKEN)
        }
    }
    
    /**
     * 是否已登录（有Token表示已登录）
     */
    fun isLoggedIn(): Boolean {
        // An empty stored token also counts as logged out.
        return !getToken().isNullOrEmpty()
    }
    
    // ==================== 用户信息相关 ====================
    
    /**
     * 获取用户ID
     */
    fun getUserId(): Int {
        // Returns 0 when no id has been stored, which is also the value clearUserInfo writes.
        return mmkv.decodeInt(KEY_USER_ID, 0)
    }
    
    /**
     * 保存用户ID
     */
    fun setUserId(userId: Int) {
        mmkv.encode(KEY_USER_ID, userId)
    }
    
    /**
     * 获取手机号
     */
    fun getPhone(): String? {
        return mmkv.decodeString(KEY_PHONE)
    }
    
    /**
     * 保存手机号
     */
    fun setPhone(phone: String?) {
        // A null phone is stored as an empty string. After clearUserInfo, getPhone therefore
        // returns an empty string, not null.
        mmkv.encode(KEY_PHONE, phone ?: "")
    }
    
    /**
     * 获取昵称
     */
    fun getNickname(): String? {
        return mmkv.decodeString(KEY_NICKNAME)
    }
    
    /**
     * 保存昵称
     */
    fun setNickname(nickname: String?) {
        mmkv.encode(KEY_NICKNAME, nickname ?: "")
    }
    
    /**
     * 获取头像URL
     */
    fun getAvatar(): String? {
        return mmkv.decodeString(KEY_AVATAR)
    }
    
    /**
     * 保存头像URL
     */
    fun setAvatar(avatar: String?) {
        mmkv.encode(KEY_AVATAR, avatar ?: "")
    }
    
    // ==================== 完整用户信息操作 ====================
    
    /**
     * 保存完整的用户信息
     */
    fun saveUserInfo(user: LoginUserInfo, accessToken: String) {
        setToken(accessToken)
        setUserId(user.id)
        setPhone(user.phone)
        setNickname(user.nickname)
        setAvatar(user.avatar)
    }
    
    /**
     * 更新用户基本信息
     */
    fun updateUserInfo(nickname: String?, avatar: String?) {
        setNickname(nickname)
        setAvatar(avatar)
    }
    
    /**
     * 清除所有用户信息
     */
    fun clearUserInfo() {
        // Only the token key is removed. The other keys are overwritten with 0 or an empty string.
        setToken(null)
        setUserId(0)
        setPhone(null)
        setNickname(null)
        setAvatar(null)
    }
}
