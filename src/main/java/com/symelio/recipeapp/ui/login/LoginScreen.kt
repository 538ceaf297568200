/*
 * Phone-and-code login form on LoginViewModel: the fields write through setPhone and setCode, the
 * send-code button shows the countdown and stays disabled while it runs, and the login button calls
 * login. When the state says the login succeeded, onLoginSuccess runs once. The agreement and
 * privacy links open the same pages as the settings screen.
 */
package com.symelio.recipeapp.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.PrivacyTextHelper
import app.theme.AppColors
import app.theme.AppSpacing

/**
 * 登录页
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onNavigateToWebView: (String, String) -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so field text,
    // countdown and error survive recomposition and configuration changes instead of resetting
    // with this composable.
    val viewModel: LoginViewModel = viewModel()
    val state by viewModel.state.collectAsState()

    // Keyed on loginSuccess, so the effect restarts only when that flag changes, not on every
    // keystroke's recomposition; the body still checks the value because a change from true back
    // to false also restarts it.
    LaunchedEffect(state.loginSuccess) {
        if (state.loginSuccess) onLoginSuccess()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = AppSpacing.large, vertical = AppSpacing.dim48)
    ) {
        Text("欢迎登录", color = AppColors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(AppSpacing.small))
        Text("登录后可同步您的收藏与购物清单", color = AppColors.textSecondary, fontSize = 14.sp)
        Spacer(Modifier.height(AppSpacing.xlarge))

        // The field shows state.phone rather than its own copy, so what appears after a keystroke
        // is whatever setPhone leaves in the state.
        OutlinedTextField(
            value = state.phone,
            onValueChange = viewModel::setPhone,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("手机号") },
            placeholder = { Text("请输入手机号") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        Spacer(Modifier.height(AppSpacing.medium))

        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the code field all the row width left over after the send button
            // and the small spacer.
            OutlinedTextField(
                value = state.code,
                onValueChange = viewModel::setCode,
                modifier = Modifier.weight(1f),
                label = { Text("验证码") },
                placeholder = { Text("请输入验证码") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Spacer(Modifier.width(AppSpacing.small))
            // While the countdown runs the button shows the seconds left and takes no taps.
            Button(
                onClick = viewModel::sendCode,
                enabled = state.countdown == 0 && !state.isLoading,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                // The countdown branch is checked first, so with countdown 42 the label reads
                // "42秒后重发" even though codeSent is already true; once it reaches 0, codeSent picks
                // "重新获取" over the first-time label.
                Text(
                    when {
                        state.countdown > 0 -> "${state.countdown}秒后重发"
                        state.codeSent -> "重新获取"
                        else -> "获取验证码"
                    }
                )
            }
        }

        // The spacer sits inside let, so the extra gap above the login button appears only while
        // an error message is present.
        state.error?.let {
            Spacer(Modifier.height(AppSpacing.small))
            Text(it, color = AppColors.error, fontSize = 13.sp)
        }
        Spacer(Modifier.height(AppSpacing.large))

        // Only isLoading gates this button; it stays enabled during the send-code countdown, so a
        // user can log in while waiting to resend.
        Button(
            onClick = viewModel::login,
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
        ) {
            Text("登录", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(AppSpacing.medium))

        // The titles and URLs are the ones the settings screen opens.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            Text("登录即表示同意", color = AppColors.textSecondary, fontSize = 12.sp)
            AgreementLink("用户协议", PrivacyTextHelper.AGREEMENT_URL, onNavigateToWebView)
            Text("和", color = AppColors.textSecondary, fontSize = 12.sp)
            AgreementLink("隐私政策", PrivacyTextHelper.PRIVACY_URL, onNavigateToWebView)
        }
    }
}

/**
 * The title is shown wrapped in 《》, but the callback receives the bare title together with the
 * URL.
 */
@Composable
private fun AgreementLink(title: String, url: String, onNavigateToWebView: (String, String) -> Unit) {
    Text(
        "《$title》",
        modifier = Modifier.clickable { onNavigateToWebView(title, url) },
        color = AppColors.primary,
        fontSize = 12.sp
    )
}
