package app.ui

import androidx.compose.ui.graphics.Color

/**
 * 分类配置
 */
data class CategoryConfig(
    val label: String,
    val emoji: String,
    val accentColor: Color
)
