/*
 * Lists a few corner radii and maps many screen names onto them, so several names share one value
 * and changing a spacing field changes every name mapped onto it.
 */
package app.theme

import androidx.compose.ui.unit.dp

/**
 * Corner sizes in dp; for example, spacing12 is 12.dp.
 */
object AppShapes {
    val spacing4 = 4.dp
    val spacing8 = 8.dp
    /**
     * AppSpacing.md reads this field too, so changing it also changes that spacing value.
     */
    val spacing12 = 12.dp
    val spacing16 = 16.dp
    val spacing20 = 20.dp
    val spacing24 = 24.dp
    val spacing32 = 32.dp
    val spacing9999 = 9999.dp

    // Names the screens use, mapped onto the steps
    val corner = spacing16
    val card = spacing16
    val image = spacing12
    val tag = spacing8
    val small = spacing8
    val medium = spacing12
    val large = spacing16
    val chip = spacing8
    val tile = spacing12
    val toolCardRadius = spacing16
    val headerRadius = spacing24
    val badgeRadius = spacing12
    val statsCardRadius = spacing16
    val cardRadius = spacing16
    val button = spacing12
    val chipCorner = spacing20
    val container = spacing20
    val cornerRadius = spacing16
    val cardShape = spacing16
    val imageShape = spacing12
    val dialog = spacing16
}
