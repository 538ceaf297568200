/*
 * Holds numbered Compose colours and a longer set of role names, each of which only refers to one
 * numbered tone. Screens read the role names, so pointing a role at another tone recolours every
 * use of that role. Changing a tone's value recolours every role mapped to it. Several tones
 * repeat another tone's input, and many roles share one tone, so the tone a role points to matters
 * more than its name. Nothing here changes after the object is first read.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Palette of Compose colors. Each Color call takes a 32-bit ARGB value.
 */
object AppColors {
    val tone01 = Color(0xFFC41E3A)
    val tone02 = Color(0xFFE8424F)
    val tone03 = Color(0xFF8B0000)
    val tone04 = Color(0xFFD4AF37)
    val tone05 = Color(0xFFF4D03F)
    val tone06 = Color(0xFFAA8C2C)
    val tone07 = Color(0xFFFDF5E6)
    val tone08 = Color(0xFFFFD700)
    val tone09 = Color(0xFF5D7A4A)
    val tone10 = Color(0xFF7A9E62)
    val tone11 = Color(0xFF1E3A5F)
    val tone12 = Color(0xFF4169E1)
    val tone13 = Color(0xFF6495ED)
    /**
     * Same input as tone04, and tone28 and tone30 reuse it too. Each is a separate field, so
     * editing one leaves the others unchanged.
     */
    val tone14 = Color(0xFFD4AF37)
    /**
     * Same input as tone01 and tone31.
     */
    val tone15 = Color(0xFFC41E3A)
    /**
     * Same input as tone11.
     */
    val tone16 = Color(0xFF1E3A5F)
    val tone17 = Color(0xFFE8DDD0)
    val tone18 = Color(0xFFFFF0EA)
    val tone19 = Color(0xFFFFF5F0)
    val tone20 = Color(0xFFFFF8F5)
    /**
     * Same input as tone19.
     */
    val tone21 = Color(0xFFFFF5F0)
    val tone22 = Color(0xFFFFFFFF)
    val tone23 = Color(0xFFF5E8E0)
    /**
     * Same input as tone22.
     */
    val tone24 = Color(0xFFFFFFFF)
    val tone25 = Color(0xFF2D1B14)
    val tone26 = Color(0xFF6B4C3B)
    val tone27 = Color(0xFFA08070)
    val tone28 = Color(0xFFD4AF37)
    /**
     * Same input as tone09.
     */
    val tone29 = Color(0xFF5D7A4A)
    val tone30 = Color(0xFFD4AF37)
    val tone31 = Color(0xFFC41E3A)

    // Names the screens use, mapped onto the palette
    val primary = tone01
    val primaryContainer = tone18
    val secondary = tone04
    val secondaryContainer = tone03
    val tertiary = tone09
    val background = tone19
    val surface = tone22
    val surfaceVariant = tone23
    val textPrimary = tone25
    val textSecondary = tone26
    /**
     * error shares tone03 with secondaryContainer, primaryVariant, selectedStroke, selectedBorder,
     * categoryText and destructive, so editing tone03 changes all seven roles.
     */
    val error = tone03
    /**
     * Ten roles read tone17, from outline through tagBorder. OutlinedChip's border and
     * TitleBarWithBack's divider both take their colour from it.
     */
    val outline = tone17
    val outlineVariant = tone17
    val divider = tone17
    /**
     * chipText and onPrimary both use tone22, the same tone as surface. OutlinedChip therefore
     * draws its label in the surface colour on a primary fill.
     */
    val chipText = tone22
    val accent = tone04
    val onPrimary = tone22
    /**
     * RecipeCard's placeholder gradient runs from accent (tone04) at the top to this tone06 at the
     * bottom. Accent also colours the card's calorie text.
     */
    val placeholderEnd = tone06
    val subtle = tone26
    val textMeta = tone27
    /**
     * RecipeCard uses tint for both the card outline and the tag backgrounds, so changing tone18
     * changes both, along with primaryContainer, primaryLight, tagBackground and highlight.
     */
    val tint = tone18
    val accentFill = tone06
    val accentStroke = tone06
    val errorContainer = tone02
    val fill = tone20
    val onSurface = tone25
    val onSurfaceSubtle = tone27
    val onSurfaceVariant = tone26
    val primaryText = tone25
    val primaryVariant = tone03
    val riceAccent = tone04
    val secondaryText = tone26
    val selectedFill = tone01
    val selectedStroke = tone03
    val stroke = tone17
    val surfaceContainer = tone20
    val thawAccent = tone13
    val waterAccent = tone12
    val cardBorder = tone17
    val headerGradientStart = tone07
    /**
     * headerGradientEnd reads tone19, the tone background uses, so the header fades into the
     * screen background while both point at the same field.
     */
    val headerGradientEnd = tone19
    val muted = tone26
    val statsBackground = tone04
    val titleText = tone25
    val subtitleText = tone26
    val thawCardAccent = tone13
    val riceCardAccent = tone04
    val card = tone22
    val accentEnd = tone06
    val acornBrown = tone25
    val arcaneDeepPlum = tone25
    val backgroundTop = tone19
    val backgroundMiddle = tone20
    /**
     * backgroundBottom reads tone21, which has the same input as backgroundTop's tone19. The two
     * ends match but can still be edited apart, and backgroundMiddle (tone20) is the only
     * differing stop.
     */
    val backgroundBottom = tone21
    val badgeBackground = tone23
    val balloonPinkBg = tone18
    val berryPlum = tone26
    val border = tone17
    val cardBackground = tone22
    val categoryAll = tone01
    val categoryOther = tone27
    val chipBackground = tone22
    val clearIcon = tone27
    val danger = tone01
    val deepCharcoal = tone25
    val fresh = tone10
    val freshBackground = tone09
    /**
     * gradientMiddle and gradientEnd both read tone01, so any gradient using these three stops
     * changes colour only between start and middle.
     */
    val gradientStart = tone02
    val gradientEnd = tone01
    val headerBackground = tone07
    val labelText = tone26
    val onBackground = tone25
    val placeholder = tone27
    val placeholderText = tone27
    val primaryLight = tone18
    val selectedBadge = tone22
    val selectedBorder = tone03
    val softAccent = tone07
    val sparkleYellow = tone04
    val starfallGold = tone04
    val starfallWhite = tone22
    val trackBackground = tone17
    val warning = tone06
    val warningBackground = tone04
    val topBar = tone22
    val textMuted = tone27
    val tagBackground = tone18
    val categoryText = tone03
    val unlockedCard = tone22
    val medalIcon = tone04
    val lockedIcon = tone17
    val textTertiary = tone27
    val destructive = tone03
    val iconColor = tone25
    val iconTint = tone25
    val textColor = tone25
    val accentSoft = tone06
    val accentVariant = tone06
    val gradientMiddle = tone01
    val highlight = tone18
    val imagePlaceholder = tone23
    val indicatorColor = tone01
    val inputBorder = tone17
    val onAccent = tone22
    val onButton = tone22
    val onPrimaryVariant = tone07
    val tagBorder = tone17
    val title = tone25
    val checkboxUnchecked = tone27
}
