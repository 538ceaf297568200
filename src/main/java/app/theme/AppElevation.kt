/*
 * Defines eight ThemeShadow presets, each built from two dp values and a Compose Color made from a
 * packed ARGB Int, then gives the screens alias names that point at those presets.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object AppElevation {
    val smallShadow = ThemeShadow(12.dp, Color(520093696), 6.dp)
    val mediumShadow = ThemeShadow(16.dp, Color(637534208), 8.dp)
    val subtleShadow = ThemeShadow(8.dp, Color(1305784119), 2.dp)
    val largeShadow = ThemeShadow(20.dp, Color(1725214519), 4.dp)
    val insetShadow = ThemeShadow(16.dp, Color(1304698426), 4.dp)
    val flatShadow = ThemeShadow(16.dp, Color(1293826655), 4.dp)
    val highlightShadow = ThemeShadow(20.dp, Color(335544320), (-2).dp)
    val deepShadow = ThemeShadow(24.dp, Color(1073741824), 10.dp)

    // Names the screens use, mapped onto the shadows
    val selected = smallShadow
    /**
     * card and cardShadow both point at subtleShadow, as selected and button share smallShadow, so
     * editing a preset restyles every alias of it.
     */
    val card = subtleShadow
    val button = smallShadow
    val raised = mediumShadow
    val result = mediumShadow
    val cardShadow = subtleShadow
}
