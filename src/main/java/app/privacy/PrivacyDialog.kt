/*
 * Shows a modal consent dialog for the privacy terms, built from a title, a description, a consent
 * checkbox row, two policy links and a cancel and agree button pair. The function keeps no state
 * of its own. The caller owns the checked flag, gets each toggle through onCheckedChange, and must
 * pass the new value back in as isChecked for the checkbox and the agree button to update. The
 * dialog cannot be dismissed by the back key or an outside tap, so it stays up until the caller
 * acts on onCancel or onConfirm and stops composing it.
 */
package app.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.resources.ids.StringResources
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing

/**
 * The modifier is applied to the inner Box that draws the card, not to the Dialog window, so
 * callers can size or pad the visible card but not the window.
 */
@Composable
fun PrivacyDialog(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The empty onDismissRequest and both disabled dismiss flags leave the cancel and agree
    // buttons as the only ways out; nothing here hides the dialog, since closing it depends on the
    // caller dropping it from composition.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // Modifier order matters: clip comes before background so the fill respects the rounded
        // corners, and padding comes last so the content sits inside the coloured area instead of
        // the card growing around it.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppShapes.dialog))
                .background(AppColors.background)
                .padding(AppSpacing.medium)
        ) {
            // Children are centred horizontally, and the subtitle's left alignment only affects
            // wrapped lines inside its own box, so a short subtitle that fits on one line still
            // appears centred.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title
                Text(
                    text = stringResource(StringResources.privacy_dialog_title),
                    color = AppColors.title,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(AppSpacing.small))

                // Subtitle / Description - left aligned
                Text(
                    text = stringResource(StringResources.privacy_dialog_subtitle),
                    color = AppColors.textSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Left,
                    lineHeight = 22.sp
                )

                Spacer(modifier = Modifier.height(AppSpacing.medium))

                // Checkbox with clickable text - clicking toggles checkbox
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onCheckedChange(!isChecked) }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping the box itself sends Checkbox's own new value to onCheckedChange,
                    // while a tap elsewhere in the row goes through the row's clickable and sends
                    // the inverse of isChecked; from unchecked, both paths report true. The
                    // checkbox handles its own tap, so one tap toggles only once.
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = onCheckedChange,
                        colors = CheckboxDefaults.colors(
                            checkedColor = AppColors.primary,
                            uncheckedColor = AppColors.checkboxUnchecked
                        )
                    )
                    // Because the whole row is clickable, tapping this label also toggles consent.
                    Text(
                        text = stringResource(StringResources.privacy_dialog_checkbox),
                        color = AppColors.textSecondary,
                        fontSize = 14.sp
                    )
                }

                // Links row - centered
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Only the two link texts are clickable, and each calls its own callback; this
                    // dialog neither opens nor changes anything when they are tapped.
                    Text(
                        text = stringResource(StringResources.privacy_dialog_user_agreement),
                        color = AppColors.primary,
                        fontSize = 14.sp,
                        modifier = Modifier.clickable(onClick = onUserAgreementClick)
                    )
                    // The joining word between the two links has no click handler, so taps on it
                    // do nothing.
                    Text(
                        text = stringResource(StringResources.privacy_dialog_and),
                        color = AppColors.textSecondary,
                        fontSize = 14.sp
                    )
                    Text(
                        text = stringResource(StringResources.privacy_dialog_privacy_policy),
                        color = AppColors.primary,
                        fontSize = 14.sp,
                        modifier = Modifier.clickable(onClick = onPrivacyPolicyClick)
                    )
                }

                Spacer(modifier = Modifier.height(AppSpacing.medium))

                // Buttons - side by side at the bottom, fill width
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel button with border
                    OutlinedButton(
                        onClick = onCancel,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(AppShapes.button),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = AppColors.textSecondary
                        )
                    ) {
                        // Both buttons use weight 1f, so they split whatever width is left after
                        // the small spacedBy gap equally, whatever their label lengths.
                        Text(stringResource(StringResources.privacy_dialog_cancel))
                    }

                    // Agree button
                    Button(
                        onClick = onConfirm,
                        modifier = Modifier.weight(1f),
                        enabled = isChecked,
                        shape = RoundedCornerShape(AppShapes.button),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary,
                            disabledContainerColor = AppColors.primary.copy(alpha = 0.3f)
                        )
                    ) {
                        // The button is enabled only while isChecked is true, so onConfirm cannot
                        // fire until consent is given; while disabled, it shows the primary colour
                        // at 0.3 alpha rather than the default disabled colour.
                        Text(
                            text = stringResource(StringResources.privacy_dialog_agree),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
