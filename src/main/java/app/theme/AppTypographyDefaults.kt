package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Material 3 Typography in which every slot sets a size, a weight and a line height; all other
 * TextStyle fields keep their defaults.
 */
object AppTypographyDefaults {
    private fun style(size: Int, weight: FontWeight, lineHeight: Int) =
        TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight.sp)

    // Display styles add 8 sp of line height to the size, for example 32/40.
    // Headline and title styles add 6 sp, for example 22/28.
    // Body and label styles add 4 to 8 sp: 16/24, 14/20, 12/16 and 10/14.
    val typography = Typography(
        displayLarge = style(32, FontWeight.Bold, 40),
        displayMedium = style(28, FontWeight.Bold, 36),
        displaySmall = style(24, FontWeight.Bold, 32),
        headlineLarge = style(22, FontWeight.SemiBold, 28),
        headlineMedium = style(20, FontWeight.SemiBold, 26),
        headlineSmall = style(18, FontWeight.SemiBold, 24),
        // Same size and line height as headlineSmall, 18/24 sp; only the weight differs.
        titleLarge = style(18, FontWeight.Medium, 24),
        titleMedium = style(16, FontWeight.Medium, 22),
        titleSmall = style(14, FontWeight.Medium, 20),
        bodyLarge = style(16, FontWeight.Normal, 24),
        bodyMedium = style(14, FontWeight.Normal, 20),
        bodySmall = style(12, FontWeight.Normal, 16),
        // Identical to titleSmall: 14/20 sp with medium weight.
        labelLarge = style(14, FontWeight.Medium, 20),
        labelMedium = style(12, FontWeight.Medium, 16),
        labelSmall = style(10, FontWeight.Medium, 14),
    )
}
