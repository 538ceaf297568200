/*
 * Drives a phone-and-code login screen through one immutable LoginUiState held in a StateFlow. The
 * setters store phone or code and clear any error. sendCode and login validate locally first: on
 * failure they write an error and return without a network call. Otherwise they launch in
 * viewModelScope, set isLoading, and call AuthRepository. A successful code request sets codeSent
 * and starts a countdown, while a successful login stores user and token through UserManager
 * before flagging loginSuccess. Every write goes through update, so each change is applied
 * atomically to the current state.
 */
package com.symelio.recipeapp.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.symelio.recipeapp.api.AuthRepository
import com.symelio.recipeapp.api.Result
import com.symelio.recipeapp.bean.UserManager
import app.common.LoginUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 登录ViewModel
 */
class LoginViewModel : ViewModel() {

    private val authRepository = AuthRepository()

    /**
     * Only this class writes the mutable flow; the UI reads the read-only view below, so state can
     * change only through these methods.
     */
    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    /**
     * 发送验证码
     */
    fun sendCode() {
        val phone = _state.value.phone
        if (!isValidPhone(phone)) {
            _state.update { it.copy(error = "请输入正确的手机号") }
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }

            // Success and Error both reset isLoading along with their own fields; the Loading case
            // changes nothing.
            when (val result = authRepository.sendCode(phone)) {
                is Result.Success -> {
                    _state.update { it.copy(isLoading = false, error = null, codeSent = true) }
                    startCountdown()
                }
                is Result.Error -> {
                    _state.update { it.copy(isLoading = false, error = result.message) }
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * 登录
     */
    fun login() {
        val phone = _state.value.phone
        val code = _state.value.code

        if (!isValidPhone(phone)) {
            _state.update { it.copy(error = "请输入正确的手机号") }
            return
        }

        if (!isValidCode(code)) {
            _state.update { it.copy(error = "请输入4-6位验证码") }
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }

            when (val result = authRepository.login(phone, code)) {
                is Result.Success -> {
                    // User info and token are saved before loginSuccess is emitted, so anything
                    // observing loginSuccess runs after the save call has returned.
                    UserManager.saveUserInfo(result.data.user, result.data.accessToken)
                    _state.update { it.copy(isLoading = false, error = null, loginSuccess = true) }
                }
                is Result.Error -> {
                    _state.update { it.copy(isLoading = false, error = result.message) }
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * 更新用户输入
     */
    fun setPhone(phone: String) {
        // Editing either field clears the last error, so a stale validation or server message does
        // not stay on screen while the user types.
        _state.update { it.copy(phone = phone, error = null) }
    }

    fun setCode(code: String) {
        _state.update { it.copy(code = code, error = null) }
    }

    /**
     * 倒计时
     */
    private fun startCountdown() {
        // Runs in its own coroutine, apart from the request that started it. It emits 61 values,
        // 60 down to 0, about one second apart, and ends holding 0.
        viewModelScope.launch {
            for (i in 60 downTo 0) {
                _state.update { it.copy(countdown = i) }
                kotlinx.coroutines.delay(1000)
            }
        }
    }

    /**
     * 验证码须为4-6位数字
     */
    fun isValidCode(code: String): Boolean {
        // For example, "1234" and "123456" pass, "123" fails on length and "12a4" fails on the
        // digit check; isDigit also accepts non-ASCII digits.
        return code.length in 4..6 && code.all { it.isDigit() }
    }

    /**
     * 手机号须为11位数字
     */
    fun isValidPhone(phone: String): Boolean {
        // Only length and digits are checked, so any 11-digit string passes regardless of its
        // leading digits.
        return phone.length == 11 && phone.all { it.isDigit() }
    }
}
