/*
 * Holds the search screen's fixed pieces of UI as composable lambda values, created once in an
 * object, so callers can pass the same instances as slots instead of building new lambdas each
 * time. The receiver types matter. Two of the lambdas extend RowScope, for Row-based button
 * content. One extends LazyItemScope and must be emitted as an item of a lazy list.
 */
package app.search.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppSpacing
import com.symelio.recipeapp.ui.search.TitleBarSimple

/**
 * 搜索页 Composable Lambda 常量
 */
object SearchComposables {

    /**
     * A lazy-list item that shows the hot-search title bar with no home route and a back action
     * that does nothing. It then leaves a vertical gap of AppSpacing.spacerHeight before the
     * content below.
     */
    val hotSearchHeader: @Composable LazyItemScope.() -> Unit =
        {
            TitleBarSimple(
                title = "热门搜索",
                homeRoute = null,
                onNavigateBack = {}
            )

            Spacer(modifier = Modifier.height(AppSpacing.spacerHeight))
        }

    val backIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                tint = AppColors.iconTint
            )
        }

    val placeholderText: @Composable () -> Unit =
        {
            Text(text = "搜索菜谱、食材")
        }

    /**
     * Decorative only: with a null contentDescription, accessibility services skip it, unlike the
     * back, clear and delete icons, which carry spoken labels.
     */
    val searchIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                tint = AppColors.iconColor
            )
        }

    val clearIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "清空",
                tint = AppColors.iconColor
            )
        }

    val searchButtonText: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "搜索",
                color = AppColors.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

    /**
     * Uses the same Close glyph as clearIcon but fixed at 12 dp, while clearIcon keeps the default
     * icon size, and it has its own label.
     */
    val deleteIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "删除",
                modifier = Modifier.size(12.dp),
                tint = AppColors.iconColor
            )
        }

    /**
     * A smaller, regular-weight 12 sp label, compared with searchButtonText's 14 sp semi-bold one.
     */
    val backButtonText: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "返回",
                fontSize = 12.sp,
                color = AppColors.textColor
            )
        }
}
