/*
 * Describes a shadow by radius, color and vertical offset; elevation simply reports radius.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ThemeShadow(val radius: Dp, val color: Color, val offsetY: Dp) {
    val elevation get() = radius
}
