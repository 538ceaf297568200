package app.theme

import androidx.compose.ui.unit.dp

/**
 * Dp values that double from 4 to 8 to 16, then step to 24, 32 and 48. Some AppShapes fields hold
 * the same numbers, but they are separate fields.
 */
object AppSpacing {
    val dim4 = 4.dp
    val dim8 = 8.dp
    val dim16 = 16.dp
    val dim24 = 24.dp
    val dim32 = 32.dp
    val dim48 = 48.dp

    // Names the screens use, mapped onto the steps
    val small = dim8
    val md = AppShapes.spacing12
    val large = dim24
    val medium = dim16
    val tiny = dim4
    val extraSmall = dim4
    val extraLarge = dim32
    val xlarge = dim32
    val itemSpacing = dim8
    val cardPadding = dim16
    val chipPadding = dim16
    val contentPadding = dim16
    val end = dim8
    val fieldPadding = dim16
    val horizontal = dim16
    val horizontalPadding = dim24
    val verticalPadding = dim16
    val itemGap = dim8
    val labelSpacing = dim8
    val paddingContainer = dim24
    val screenPadding = dim16
    val sectionSpacing = dim16
    val spacingMedium = dim16
    val spacingSmall = dim8
    val textSpacing = dim4
    val chipSpacing = dim8
    val padding = dim16
    val spacing = dim8
    val iconGap = dim4
    val spacerHeight = dim8
    val gap = dim8
    val gutter = dim16
    val itemPadding = dim16
    val sectionGap = dim8
}
