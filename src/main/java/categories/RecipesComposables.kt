/*
 * Two composable lambdas for lazy lists: a retry-label button body and a vertical spacer sized by
 * the theme's item spacing.
 */
package categories

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppSpacing

object RecipesComposables {
    
    /**
     * Matches the category retry label and fits any RowScope, such as a Button.
     */
    val retryButton: @Composable RowScope.() -> Unit = {
        Text("重试")
    }
        
    
    val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(AppSpacing.itemSpacing))
    }
}
