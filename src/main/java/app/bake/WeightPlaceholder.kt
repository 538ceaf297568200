/*
 * Decoration box for the weight field: it centers the inner text field and, while the shared input
 * text is empty, shows a faded hint beneath it.
 */
package app.bake

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.AppColors

internal class WeightPlaceholder(
    private val inputWeight: MutableState<String>
) {
    @Composable
    fun decorate(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            if (getInputWeight(inputWeight).isEmpty()) {
                Text(
                    text = "请输入重量（克）",
                    color = AppColors.onSurfaceSubtle.copy(alpha = 0.6f),
                    fontSize = 18.sp
                )
            }
            // Called after the hint so the field is drawn on top of it; BasicTextField expects
            // innerTextField to be invoked exactly once here.
            innerTextField()
        }
    }
}
