/*
 * Draws one tab of a lazy tab bar from a list of category groups. The tab at the given index shows
 * the group's name and is marked selected when that index equals selectedIndex. Clicking it passes
 * the index to onSelect through a click handler remembered in the composition. Each started group
 * is ended before the trace ends.
 */
package com.symelio.recipeapp.ui.category

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.symelio.recipeapp.bean.CategoryGroup
import kotlin.jvm.internal.Lambda

/**
 * Content of one tab in the tab bar; the tab is selected when its index is the selected one.
 */
class CategoryTabItemContent(
    val groups: List<*>,
    val selectedIndex: Int,
    val onSelect: (Int) -> Unit
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // When the masked flags equal 146 and the composer can skip, the tab is left as it was
        // last composed.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1091073711, dirty, -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
            )
        }
        // The list must hold CategoryGroup values; any other element fails this cast.
        val group = groups[index] as CategoryGroup
        composer.startReplaceableGroup(-1767515879)
        val name = group.name
        // If selectedIndex lies outside the list, no tab is shown as selected.
        val selected = index == selectedIndex
        composer.startReplaceableGroup(-749749318)
        // Remembered click handler, recreated when the callback or the index changes
        val invalid = composer.changed(onSelect) or
            ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
        // For example, when the index flags equal 32, which is set when composer.changed(index)
        // reported a change, the handler is rebuilt even if onSelect is unchanged.
        var onClick = composer.rememberedValue()
        if (invalid || onClick === Composer.Empty) {
            onClick = { onSelect(index) }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        showCategoryTab(name, selected, onClick as () -> Unit, composer, 0)
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
