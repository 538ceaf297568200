package app.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/**
 * Text content lambdas for the logout confirmation dialog.
 */
object ExitDialogComposables {

    /**
     * Exit button label.
     */
    val exitButtonLambda: @Composable (RowScope.() -> Unit) = {
        with(ExitButtonLambda) { renderExitButton() }
    }

    /**
     * Cancel button label.
     */
    val cancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        with(CancelButtonLambda) { renderCancelButton() }
    }

    /**
     * Dialog title asking to confirm the logout.
     */
    val confirmExitLambda: @Composable () -> Unit = {
        ConfirmExitLambda.renderConfirmExitText()
    }

    /**
     * Dialog body warning about the logout.
     */
    val exitWarningLambda: @Composable () -> Unit = {
        ExitWarningLambda.renderExitWarningText()
    }

    /**
     * Exit button text, drawn in the theme's accent colour.
     */
    private object ExitButtonLambda {
        /**
         * The RowScope receiver limits this to Row content, matching the button slot type.
         */
        @Composable
        fun RowScope.renderExitButton() {
            // Only the exit label sets a colour; the cancel label keeps Text's default.
            Text(
                text = "退出",
                color = AppColors.tone31
            )
        }
    }

    /**
     * Cancel button text with default styling.
     */
    private object CancelButtonLambda {
        @Composable
        fun RowScope.renderCancelButton() {
            Text(
                text = "取消",
            )
        }
    }

    /**
     * Confirm exit title text.
     */
    private object ConfirmExitLambda {
        /**
         * Title and body take no receiver, so they fit plain composable slots.
         */
        @Composable
        fun renderConfirmExitText() {
            Text(
                text = "确认退出登录?"
            )
        }
    }

    /**
     * Exit warning body text.
     */
    private object ExitWarningLambda {
        @Composable
        fun renderExitWarningText() {
            Text(
                text = "退出后需要重新登录才能同步您的收藏和烹饪记录"
            )
        }
    }
}
