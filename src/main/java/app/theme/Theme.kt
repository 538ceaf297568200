/*
 * Builds one light Material3 color scheme from AppColors and exposes AppTheme, which wraps content
 * in MaterialTheme. The scheme is built once when the file loads, so every AppTheme call shares
 * it. Content drawn on primary, secondary, tertiary and error is fixed to white. Text on
 * background and surface uses the AppColors text tones, and outline reuses the tertiary color.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * M3 ColorScheme 映射
 * 将 AppColors 映射到 Material3 的 ColorScheme
 */
private val colorScheme = lightColorScheme(
    // 主色
    primary = AppColors.primary,
    onPrimary = Color.White,
    primaryContainer = AppColors.primaryContainer,
    onPrimaryContainer = Color.White,

    // 辅助色
    secondary = AppColors.secondary,
    onSecondary = Color.White,
    secondaryContainer = AppColors.secondaryContainer,
    onSecondaryContainer = Color.White,

    // 第三色
    tertiary = AppColors.tertiary,
    onTertiary = Color.White,

    // 背景
    background = AppColors.background,
    onBackground = AppColors.textPrimary,

    // 表面
    surface = AppColors.surface,
    onSurface = AppColors.textPrimary,
    surfaceVariant = AppColors.surfaceVariant,
    onSurfaceVariant = AppColors.textSecondary,

    // 错误
    error = AppColors.error,
    onError = Color.White,

    // 边框
    outline = AppColors.tertiary,
    outlineVariant = AppColors.outlineVariant,
)

/**
 * 应用主题入口
 * 提供 Material Theme 上下文
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Typography comes from AppTypographyDefaults; shapes are not passed, so MaterialTheme's
    // default shapes apply.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypographyDefaults.typography,
        content = content,
    )
}
