package app.common

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppColors

/**
 * Agreement or privacy page: a title bar with back above a WebView that loads url. The
 * WebViewClient keeps links inside this WebView instead of handing them to a browser.
 */
@Composable
fun ProtocolWebViewScreen(title: String, url: String, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().background(AppColors.surface).statusBarsPadding()) {
        TitleBarWithBack(title = title, onBack = onBack)
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
