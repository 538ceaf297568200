/*
 * Lists cooking countdowns held by CookingTimerViewModel, and lets the user add, start or pause,
 * reset and remove them. The screen collects the view model's state and shows either an empty
 * message or a LazyColumn of TimerCard items keyed by timer id. Each card forwards its button taps
 * to the view model as id-based calls. Whether the add dialog is open lives only in this
 * composable's remembered state. AddTimerDialog keeps its own text fields and hands the view model
 * a name and whole minutes only on confirm.
 */
package com.symelio.recipeapp.ui.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.RecipeComposables
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.ui2.CookingTimerComposables
import app.ui2.CookingTimer

// ── Screen ─────────────────────────────────────────────
@Composable
fun CookingTimerScreen(onNavigateBack: () -> Unit) {
    // viewModel() scopes the timers to the screen's back stack entry, so the view model's onCleared
    // cancels the running countdowns when the screen is left.
    val vm: CookingTimerViewModel = viewModel()
    // Every change to a timer arrives as a new state, and the list below recomposes from it.
    val state by vm.state.collectAsStateWithLifecycle()
    var showAddDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .statusBarsPadding(),
    ) {
        Surface(modifier = Modifier.fillMaxWidth(), color = AppColors.topBar, shadowElevation = 2.dp) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onNavigateBack, content = CookingTimerComposables.backIcon)
                Text(
                    text = "烹饪计时器",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 4.dp),
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Only opens the dialog; nothing reaches the view model until the dialog confirms.
                IconButton(onClick = { showAddDialog = true }, content = CookingTimerComposables.addIcon)
            }
        }

        // With no timers, the centred hint replaces the list entirely.
        if (state.timers.isEmpty()) {
            RecipeComposables.CenteredText("还没有计时器，点击右上角添加")
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(AppSpacing.padding),
                verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing),
            ) {
                // Keying by id keeps each item's composition with its timer when another timer is
                // removed or added. Compose rejects duplicate keys, so ids must be unique within
                // the list.
                items(items = state.timers, key = { it.id }) { timer ->
                    TimerCard(
                        timer = timer,
                        onToggle = { vm.toggleTimer(timer.id) },
                        onReset = { vm.resetTimer(timer.id) },
                        onRemove = { vm.removeTimer(timer.id) },
                    )
                }
            }
        }
    }

    if (showAddDialog) {
        AddTimerDialog(
            onDismiss = { showAddDialog = false },
            onConfirm = { name, minutes ->
                vm.addTimer(name, minutes)
                showAddDialog = false
            },
        )
    }
}

// ── Timer card: name, mm:ss, progress, start/pause and reset ──
@Composable
private fun TimerCard(
    timer: CookingTimer,
    onToggle: () -> Unit,
    onReset: () -> Unit,
    onRemove: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppShapes.card),
        color = AppColors.cardBackground,
        shadowElevation = 1.dp,
    ) {
        Column(modifier = Modifier.padding(AppSpacing.padding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = timer.name,
                    modifier = Modifier.weight(1f),
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                IconButton(onClick = onRemove, content = CookingTimerComposables.deleteIcon)
            }
            // The remaining time is coloured with the primary colour only while the timer runs,
            // matching the Start/Pause label below.
            Text(
                text = timer.formatRemaining(),
                color = if (timer.running) AppColors.primary else AppColors.textPrimary,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(AppSpacing.spacing))
            // Passing progress as a lambda lets the indicator read the value at draw time.
            LinearProgressIndicator(
                progress = { timer.progress },
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.primary,
                trackColor = AppColors.outline,
            )
            Spacer(Modifier.height(AppSpacing.spacing))
            Row(horizontalArrangement = Arrangement.spacedBy(AppSpacing.spacing)) {
                Button(
                    onClick = onToggle,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                ) {
                    // The same button starts or pauses, depending on running; the view model's
                    // toggleTimer decides which.
                    Text(if (timer.running) "暂停" else "开始")
                }
                OutlinedButton(onClick = onReset, content = CookingTimerComposables.resetButtonContent)
            }
        }
    }
}

// ── Add timer dialog ───────────────────────────────────
@Composable
private fun AddTimerDialog(
    onDismiss: () -> Unit,
    onConfirm: (name: String, minutes: Int) -> Unit,
) {
    // Both fields keep raw text, so partial or empty input is allowed while typing; it is checked
    // only by valid.
    var name by remember { mutableStateOf("") }
    var minutes by remember { mutableStateOf("") }
    // The view model ignores a blank name or a duration under one minute, so the add button is
    // enabled only for input it accepts.
    val valid = name.isNotBlank() && (minutes.toIntOrNull() ?: 0) > 0

    // Back or a tap outside calls onDismiss. The caller then drops this dialog from composition,
    // and the typed name and minutes are discarded with it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(name, minutes.toInt()) },
                enabled = valid,
                content = CookingTimerComposables.addButtonText,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = CookingTimerComposables.cancelButtonText)
        },
        title = CookingTimerComposables.addTimerTitle,
        text = {
            Column {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = CookingTimerComposables.nameLabel,
                    singleLine = true,
                )
                Spacer(Modifier.height(AppSpacing.spacing))
                // The number keyboard only changes the soft keyboard. Pasted or other characters
                // can still reach minutes, and valid is what rejects them.
                OutlinedTextField(
                    value = minutes,
                    onValueChange = { minutes = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = CookingTimerComposables.durationLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }
        },
    )
}
