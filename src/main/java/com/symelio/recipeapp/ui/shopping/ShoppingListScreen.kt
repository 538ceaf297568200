/*
 * Draws the shopping list screen and its parts: a top bar, a dialog for adding an item, a row of
 * category chips and one row per item. ShoppingListScreen owns a ShoppingViewModel and reads its
 * uiState as Compose state. The smaller composables hold no list data of their own; they draw what
 * they are given and pass clicks back as callbacks that the screen routes to the view model.
 * Adding an item goes from the top bar's add icon to vm.openAddDialog, which shows AddItemDialog
 * through uiState.showAddDialog, and then to vm.addItem on confirm.
 */
package com.symelio.recipeapp.ui.shopping

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.common.RecipeComposables
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppSpacing
import app.ui.shopping.ShoppingComposables

import com.symelio.recipeapp.api.ShoppingItemData

// ── Top bar ──────────────────────────────────────────
@Composable
internal fun ShoppingTopBar(
    onBack: () -> Unit,
    onAdd: () -> Unit,
    onClearChecked: () -> Unit,
    hasChecked: Boolean,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.topBar,
        shadowElevation = 2.dp,
    ) {
        // The title takes weight 1f, so the add icon stays at the right edge whether or not the
        // clear button is shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, content = ShoppingComposables.backIcon)
            Text(
                text = "购物清单",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The clear button appears only when the caller reports at least one checked item; the
            // screen works this out from its current items.
            if (hasChecked) {
                TextButton(onClick = onClearChecked, content = ShoppingComposables.clearButton)
            }
            IconButton(onClick = onAdd, content = ShoppingComposables.addIcon)
        }
    }
}

// ── Add item dialog ───────────────────────────────────
@Composable
internal fun AddItemDialog(
    onDismiss: () -> Unit,
    onConfirm: (name: String, amount: String, category: String) -> Unit,
) {
    // These fields are remembered only while the dialog is in composition, and the screen composes
    // it only while showAddDialog is true, so each opening starts with empty fields and the
    // default category.
    var name by remember { mutableStateOf("") }
    var amount by remember { mutableStateOf("") }
    // The default is the first entry of the CategoryChips list, so a chip is highlighted as soon
    // as the dialog opens.
    var selectedCategory by remember { mutableStateOf("蔬菜") }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    if (name.isNotBlank() && amount.isNotBlank()) {
                        // The enabled flag below already blocks blank input, and this check
                        // repeats it in the handler. Name and amount are trimmed, while the
                        // category is passed exactly as the chip gives it. The dialog does not
                        // close itself here; it stays open until the caller stops composing it.
                        onConfirm(name.trim(), amount.trim(), selectedCategory)
                    }
                },
                enabled = name.isNotBlank() && amount.isNotBlank(),
                content = ShoppingComposables.addButton,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ShoppingComposables.cancelButton)
        },
        title = ShoppingComposables.addTitle,
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = ShoppingComposables.nameLabel,
                    singleLine = true,
                )
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(
                    value = amount,
                    onValueChange = { amount = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = ShoppingComposables.quantityLabel,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                )
                Spacer(Modifier.height(8.dp))
                // Choosing a chip only updates the dialog's local category; nothing reaches the
                // caller until confirm.
                CategoryChips(selected = selectedCategory, onSelect = { selectedCategory = it })
            }
        },
    )
}

// ── Category chip row ─────────────────────────────────
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CategoryChips(
    selected: String,
    onSelect: (String) -> Unit,
) {
    // The list is fixed and matched by plain string equality, so a selected value not in it leaves
    // every chip unselected.
    val categories = listOf("蔬菜", "肉类", "海鲜", "调料", "主食", "其他")
    // FlowRow wraps the six chips onto extra lines when the dialog is too narrow for one line.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.chipSpacing),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.chipSpacing),
    ) {
        for (cat in categories) {
            FilterChip(
                selected = selected == cat,
                onClick = { onSelect(cat) },
                label = { Text(cat, fontSize = 12.sp) },
            )
        }
    }
}

// ── Shopping item row ─────────────────────────────────
@Composable
internal fun ShoppingItemRow(
    data: ShoppingItemData,
    onToggle: () -> Unit,
    onDelete: () -> Unit,
) {
    // A tap anywhere on the card toggles the item, and the checkbox's own change callback calls
    // the same onToggle. The state the checkbox reports is ignored, so the caller decides the new
    // checked state.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onToggle),
        shape = RoundedCornerShape(AppShapes.card),
        color = AppColors.cardBackground,
        shadowElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppSpacing.padding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Checkbox
            Checkbox(
                checked = data.checked,
                onCheckedChange = { onToggle() },
                colors = CheckboxDefaults.colors(
                    checkedColor = AppColors.primary,
                    uncheckedColor = AppColors.textMuted,
                ),
            )
            Spacer(Modifier.width(AppSpacing.spacing))

            Column(modifier = Modifier.weight(1f)) {
                // A checked item is muted and struck through in both name and amount; the category
                // tag below keeps its normal style.
                Text(
                    text = data.name,
                    color = if (data.checked) AppColors.textMuted else AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textDecoration = if (data.checked) TextDecoration.LineThrough else TextDecoration.None,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = data.amount,
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                        textDecoration = if (data.checked) TextDecoration.LineThrough else TextDecoration.None,
                    )
                    Spacer(Modifier.width(AppSpacing.spacing))
                    Surface(
                        shape = RoundedCornerShape(AppShapes.chip),
                        color = AppColors.tagBackground,
                    ) {
                        Text(
                            text = data.category,
                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                            color = AppColors.categoryText,
                            fontSize = 10.sp,
                        )
                    }
                }
            }

            // Delete is a separate button, so removing an item does not go through the card's
            // toggle click.
            IconButton(onClick = onDelete, content = ShoppingComposables.deleteIcon)
        }
    }
}

// ── Screen ─────────────────────────────────────────────
@Composable
fun ShoppingListScreen(onNavigateBack: () -> Unit) {
    // The view model is created here and held by remember, so it lives only as long as this
    // composable stays in composition.
    val vm = remember { ShoppingViewModel() }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new uiState recomposes the screen.
    val uiState by vm.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .statusBarsPadding(),
    ) {
        // Top bar
        ShoppingTopBar(
            onBack = onNavigateBack,
            onAdd = vm::openAddDialog,
            onClearChecked = vm::clearChecked,
            hasChecked = uiState.items.any { it.checked },
        )

        // The load error and the add failure both land in error; it shows until the next load.
        uiState.error?.let {
            Text(it, Modifier.padding(horizontal = AppSpacing.padding), color = AppColors.error, fontSize = 13.sp)
        }

        Box(modifier = Modifier.fillMaxSize()) {
            when {
                // The spinner shows only when loading starts with nothing to display. A reload
                // with items already present keeps the list on screen instead.
                uiState.loading && uiState.items.isEmpty() -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = AppColors.primary)
                    }
                }

                // Reached when not loading and the list is empty, for example after the last item
                // is deleted or cleared.
                uiState.items.isEmpty() -> {
                    RecipeComposables.CenteredText("购物清单是空的，点击右上角添加")
                }

                else -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(AppSpacing.padding),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.spacing),
                    ) {
                        // Rows are keyed by id so each row keeps its identity when items are
                        // added, removed or reordered. Compose rejects duplicate keys, so every id
                        // in the list must be unique. Each row's callbacks capture the item as it
                        // was when the row was composed and hand that item to the view model.
                        items(
                            items = uiState.items,
                            key = { it.id },
                        ) { item ->
                            ShoppingItemRow(
                                data = item,
                                onToggle = { vm.toggleChecked(item) },
                                onDelete = { vm.deleteItem(item) },
                            )
                        }
                    }
                }
            }
        }

        // Add dialog
        if (uiState.showAddDialog) {
            // AlertDialog draws in its own window, so placing it at the end of the Column does not
            // affect the layout. Its confirm callback is vm::addItem, which receives the trimmed
            // name and amount and the selected category.
            AddItemDialog(
                onDismiss = vm::dismissAddDialog,
                onConfirm = vm::addItem,
            )
        }
    }
}
