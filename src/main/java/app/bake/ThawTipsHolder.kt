/*
 * Exposes ThawTipContent.render as a composable lambda held in a property.
 */
package app.bake

import androidx.compose.runtime.Composable

object ThawTipsHolder {
    val thawTipContent: @Composable () -> Unit = {
        ThawTipContent.render()
    }
}
