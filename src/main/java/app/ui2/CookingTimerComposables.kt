/*
 * Holds the fixed icon and text slots for the cooking timer UI as composable lambdas. Because they
 * are fields of a single object, each slot is one lambda instance for the life of the process.
 * Icons carry their own tints from AppColors, and text slots use either the theme's content color
 * or primary.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppSpacing

internal object CookingTimerComposables {
    /**
     * The back icon is tinted with the primary text color. The add icon uses primary and the
     * delete icon uses destructive, so each action stands out by color.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "\u8fd4\u56de",
            tint = AppColors.textPrimary,
        )
    }

    val addIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Add,
            contentDescription = "\u6dfb\u52a0",
            tint = AppColors.primary,
        )
    }

    val deleteIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Delete,
            contentDescription = "\u5220\u9664",
            tint = AppColors.destructive,
        )
    }

    /**
     * This takes a RowScope receiver so it can be passed as a button's row content. The icon's
     * null contentDescription lets accessibility services skip it, leaving the text as the
     * button's label.
     */
    val resetButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Filled.Refresh,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(AppSpacing.iconGap))
        Text("\u91cd\u7f6e")
    }

    /**
     * Only this button text sets a color; the cancel text inherits the content color of the button
     * around it.
     */
    val addButtonText: @Composable RowScope.() -> Unit = {
        Text("\u6dfb\u52a0", color = AppColors.primary)
    }

    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text("\u53d6\u6d88")
    }

    /**
     * The title and the two field labels take no RowScope, so they fit plain composable slots such
     * as dialog titles and text field labels.
     */
    val addTimerTitle: @Composable () -> Unit = {
        Text("\u6dfb\u52a0\u8ba1\u65f6\u5668")
    }

    val nameLabel: @Composable () -> Unit = {
        Text("\u540d\u79f0\uff08\u5982\uff1a\u7096\u725b\u8089\uff09")
    }

    val durationLabel: @Composable () -> Unit = {
        Text("\u65f6\u957f\uff08\u5206\u949f\uff09")
    }
}
