/*
 * Hosts the Compose UI: reads optional WebView launch extras from the starting Intent, wraps
 * navigation in AppTheme and a full-size Surface, and hands AppNavHost a start route that is home
 * unless a WebView was requested.
 */
package com.symelio.recipeapp

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavHost
import app.theme.AppTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // 从Intent中获取启动路由
        val shouldOpenWebView = intent?.getBooleanExtra("open_webview", false) ?: false
        // Missing title or URL extras fall back to empty strings, so the checks below never see
        // null.
        val webViewTitle = intent?.getStringExtra("webview_title") ?: ""
        val webViewUrl = intent?.getStringExtra("webview_url") ?: ""

        setContent {
            val navController = rememberNavController()
            // 初始路由状态（如果有WebView请求，则使用WebView路由）
            var startRoute by remember { mutableStateOf("home") }

            // 如果需要打开WebView，启动时立即设置
            LaunchedEffect(Unit) {
                // A WebView route is used only when the flag is true and the URL is non-empty;
                // otherwise startRoute stays home.
                if (shouldOpenWebView && webViewUrl.isNotEmpty()) {
                    // For example, title Help and url abc give webview/Help/abc, which replaces
                    // home after the first composition.
                    startRoute = "webview/$webViewTitle/$webViewUrl"
                }
            }

            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    AppNavHost(navController = navController, startDestination = startRoute)
                }
            }
        }
    }
}
