/*
 * Reusable composable lambdas stored as object properties: a retry button label, a centered
 * progress cell for lazy grids, and a back-arrow icon, each colored from the shared theme.
 */
package categories

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

object CategoryComposables {
    
    /**
     * The RowScope receiver lets this fill a Button's content slot, where it draws only the label
     * text.
     */
    val retryButton: @Composable RowScope.() -> Unit = {
        Text("重试")
    }
        
    
    /**
     * The fixed 60dp height keeps the spinner row from collapsing while it spans the grid cell's
     * width.
     */
    val loadingItem: @Composable LazyGridItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppColors.indicatorColor
            )
        }
    }
        
    
    /**
     * The auto-mirrored arrow flips direction in right-to-left layouts, and the description gives
     * screen readers a label.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = AppColors.iconColor
        )
    }
}
