package app.theme

import androidx.compose.ui.unit.sp

/**
 * Font sizes in sp, which follow the user's font scale; for example, textSize14 is 14.sp.
 */
object AppTypography {
    val textSize10 = 10.sp
    val textSize12 = 12.sp
    val textSize14 = 14.sp
    val textSize16 = 16.sp
    val textSize18 = 18.sp
    val textSize20 = 20.sp
    val textSize24 = 24.sp
    val textSize32 = 32.sp
    val textSize40 = 40.sp

    // Names the screens use, mapped onto the sizes
    val titleSize = textSize18
    val bodySize = textSize14
    val labelSize = textSize14
    val captionSize = textSize12
    val smallSize = textSize10
    val title = textSize16
    val meta = textSize12
    val tag = textSize10
    val badgeSize = textSize10
    val body = textSize14
    val bodyLarge = textSize16
    val bodyMedium = textSize14
    val caption = textSize12
    val fontSizeMedium = textSize16
    val fontSizeSmall = textSize12
    val hintSize = textSize12
    val labelLarge = textSize16
    val labelMedium = textSize14
    val labelSmall = textSize10
    val titleLarge = textSize20
    val titleMedium = textSize18
    val titleFontSize = textSize18
    val subtitleFontSize = textSize12
    val valueSize = textSize24
}
