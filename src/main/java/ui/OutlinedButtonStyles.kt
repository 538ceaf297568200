package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * 通用按钮内容
 * 提供常用的按钮文本与箭头 Lambda
 */
object OutlinedButtonStyles {
    
    /**
     * 左箭头 Lambda
     */
    val leftArrowLambda: @Composable () -> Unit = {
        Text(
            text = "←",
            color = AppColors.tone07,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }
    
    /**
     * 右上箭头 Lambda
     */
    val upRightArrowLambda: @Composable () -> Unit = {
        Text(
            text = "↗",
            color = AppColors.tone07,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
    
    /**
     * 返回按钮文本 Lambda
     */
    val backButtonLambda: @Composable RowScope.() -> Unit = {
        Text("返回")
    }
    
    /**
     * 重试按钮文本 Lambda
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text("重试")
    }
    
    /**
     * 返回按钮文本（纯文本）Lambda
     */
    val outlinedBackButtonLambda: @Composable RowScope.() -> Unit = {
        Text("返回")
    }
}
