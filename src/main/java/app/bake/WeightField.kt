/*
 * Wraps a single-line BasicTextField bound to the state holders that BakingTimeScreen creates.
 * Each edit stores the new text, hides any shown result and clears the error message. The keyboard
 * Done action clears focus and runs calculate, the same steps the screen's button takes, and
 * WeightPlaceholder supplies the hint shown behind the empty field.
 */
package app.bake

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppSpacing

internal class WeightField(
    private val inputWeight: MutableState<String>,
    private val focusManager: FocusManager,
    private val errorMessage: MutableState<String>,
    private val showResult: MutableState<Boolean>,
    private val resultTime: MutableState<Int>
) {
    @Composable
    fun InputFieldContent() {
        // Resetting showResult and errorMessage on every change keeps a result from describing
        // text that has since been edited. KeyboardType.Number only selects the keyboard layout,
        // so calculate still has to reject non-numeric text.
        BasicTextField(
            value = getInputWeight(inputWeight),
            onValueChange = {
                setInputWeight(inputWeight, it)
                setShowResult(showResult, false)
                setErrorMessage(errorMessage, "")
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = AppSpacing.small),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.onSurface,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    calculate(inputWeight, errorMessage, showResult, resultTime)
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(AppColors.primary),
            decorationBox = { innerTextField ->
                WeightPlaceholder(inputWeight).decorate(innerTextField)
            }
        )
    }
}
