/*
 * Holds the composable lambdas shared by the shopping screens: icons, button labels and dialog
 * texts, with colors taken from AppColors. Because they are properties of an object, each lambda
 * is created once and can be passed wherever a matching composable slot type is expected.
 */
package app.ui.shopping

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * 购物界面中复用的可组合 lambda
 */
object ShoppingComposables {
    // 图标
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = AppColors.onSurface
        )
    }
    
    /**
     * The RowScope receiver matches Material3 button content slots; icons and plain texts use
     * receiver-less lambdas instead.
     */
    val clearButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "清除已购",
            color = AppColors.primary,
            fontSize = 13.sp
        )
    }
    
    val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "添加",
            tint = AppColors.primary
        )
    }
    
    /**
     * Uses the theme's error color, unlike the add icon, which uses primary.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = "删除",
            tint = AppColors.error
        )
    }
    
    // 按钮
    val addButton: @Composable RowScope.() -> Unit = {
        Text("添加", color = AppColors.primary)
    }
    
    /**
     * Keeps the default text color, while addButton is drawn in primary.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
    
    // 文本
    val addTitle: @Composable () -> Unit = {
        Text("添加购物清单")
    }
    
    val nameLabel: @Composable () -> Unit = {
        Text("名称")
    }
    
    val quantityLabel: @Composable () -> Unit = {
        Text("数量")
    }
}
