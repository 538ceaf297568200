/*
 * Exposes the rice tips layout as a composable lambda held in a property.
 */
package app.bake

import androidx.compose.runtime.Composable

object RiceTipsHolder {
    val riceTipContent: @Composable () -> Unit = {
        RiceTipContent.render()
    }
}
