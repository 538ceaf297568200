/*
 * Renders a scrollable settings page with a top bar and back button above one rounded card holding
 * three rows separated by thin dividers. Each row shows a title, a subtitle and a trailing arrow.
 * The first two rows pass a page title and a URL from PrivacyTextHelper to onNavigateToWebView, so
 * the caller decides how the web page opens. The back button likewise only calls onNavigateBack,
 * and the only state held here is the scroll position.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.PrivacyTextHelper
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing

@Composable
private fun drawDivider() {
    // Draws a full-width 1.dp strip in AppColors.divider with no horizontal padding, so it runs
    // from edge to edge of the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(AppColors.divider)
    )
}

@Composable
private fun SettingsItem(title: String, subtitle: String, onClick: () -> Unit) {
    // clickable is applied before padding, so the padded area also responds to taps and the whole
    // row is the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all the width left after the 20.dp icon, which keeps
        // the arrow at the right edge even when the title is short.
        Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(2.dp))
            Text(subtitle, color = AppColors.textSecondary, fontSize = 12.sp)
        }
        // The content description is null, so accessibility services read only the title and
        // subtitle texts.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight, null,
            modifier = Modifier.size(20.dp), tint = AppColors.textSecondary
        )
    }
}

@Composable
fun SettingsScreen(onNavigateBack: () -> Unit, onNavigateToWebView: (String, String) -> Unit) {
    // verticalScroll wraps everything, including TopBar, so the top bar scrolls away with the
    // content instead of staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .verticalScroll(rememberScrollState())
    ) {
        TopBar(onNavigateBack)
        Spacer(Modifier.height(AppSpacing.medium))
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.medium),
            shape = RoundedCornerShape(AppShapes.cardRadius),
            color = AppColors.card,
            shadowElevation = 1.dp
        ) {
            Column {
                // The same string serves as the row title and as the title handed to the web view,
                // so the opened page is labelled like the row that was tapped.
                SettingsItem("用户协议", "查看应用服务条款", onClick = {
                    onNavigateToWebView("用户协议", PrivacyTextHelper.AGREEMENT_URL)
                })
                drawDivider()
                SettingsItem("隐私政策", "了解我们如何保护您的隐私", onClick = {
                    onNavigateToWebView("隐私政策", PrivacyTextHelper.PRIVACY_URL)
                })
                drawDivider()
                // Version entry, not clickable
                SettingsItem("关于简厨", "v1.0.0", onClick = {})
            }
        }
        Spacer(Modifier.height(AppSpacing.large))
    }
}

// ─── 顶部栏 ─────────────────────────────────────────────────────
@Composable
private fun TopBar(onBack: () -> Unit) {
    // The row has a fixed 48.dp height, and the title text sits 4.dp after the back button with no
    // centring.
    Surface(modifier = Modifier.fillMaxWidth(), color = AppColors.topBar, shadowElevation = 2.dp) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = AppColors.textPrimary) }
            Text("设置", modifier = Modifier.padding(start = 4.dp), color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
