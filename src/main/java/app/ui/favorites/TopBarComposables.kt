/*
 * Property lambdas forward to nested render objects for a row-scoped text label and a tinted icon.
 */
package app.ui.favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

object TopBarComposables {
    val retryButtonContent: @Composable RowScope.() -> Unit = { RetryButtonContent.render(this) }
    val backIconContent: @Composable () -> Unit = { BackIconContent.render() }

    internal object RetryButtonContent {
        @Composable
        fun render(scope: RowScope) {
            // No color is passed, so the text takes the content color of its enclosing slot.
            Text("重试")
        }
    }

    internal object BackIconContent {
        @Composable
        fun render() {
            // The string is the accessibility content description, and the auto-mirrored icon
            // flips in right-to-left layouts.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = AppColors.iconTint)
        }
    }
}
