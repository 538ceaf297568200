/*
 * Draws one entry of a lazy list of category rows. The entry at the given index is a list of
 * category cards laid side by side in a full-width padded Row, followed by a vertical gap. Each
 * card gets equal weight and a remembered click handler that passes the category's id and name to
 * onCategoryClick. The body works directly against the Composer, so every startReplaceableGroup
 * must be matched by an endReplaceableGroup, and startReusableNode by endNode, in the same nesting
 * order, or the composition's group structure breaks.
 */
package com.symelio.recipeapp.ui.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import com.symelio.recipeapp.bean.CookbookCategory
import kotlin.jvm.internal.Lambda
import app.theme.AppSpacing

/**
 * Content of one row of category cards; a row with a single card is filled up
 * with an empty weighted spacer.
 */
class CategoryRowItemContent(
    val currentCategories: List<*>,
    val onCategoryClick: (String, String) -> Unit
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The flags for scope and index are filled in from the composer only when the caller left
        // them unset; a changed value adds 4 or 32, an unchanged one 2 or 16.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The entry is skipped only when the masked flags equal 146 and the composer allows
        // skipping; otherwise the whole entry is emitted again.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321, dirty, -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
            )
        }
        // Each element of currentCategories must be a list of CookbookCategory; any other element
        // fails this cast at runtime.
        val rowItems = currentCategories[index] as List<CookbookCategory>
        composer.startReplaceableGroup(-1615717157)
        val rowModifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.contentPadding)
        val arrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)

        // Row layout holding the cards of this line
        composer.startReplaceableGroup(693286680)
        val measurePolicy = rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(rowModifier)
            as Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // The layout node is created on first insertion and reused on later recompositions; the
        // updater then sets its measure policy and composition locals.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is pushed to the node only when inserting or when it differs from the
        // remembered one, so an unchanged hash causes no node update.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        materializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val rowScope: RowScope = RowScopeInstance
        composer.startReplaceableGroup(-1722373026)
        for (category in rowItems) {
            val cardModifier = with(rowScope) { Modifier.weight(1f) }
            composer.startReplaceableGroup(-63544619)
            // The click lambda is rebuilt only when the callback or this category changes, so an
            // unchanged card keeps the same handler instance.
            val invalid = composer.changed(onCategoryClick) or composer.changed(category)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = { onCategoryClick(category.id, category.name) }
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            showCategoryCard(category, cardModifier, onClick as () -> Unit, composer, 0, 0)
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1722362611)
        // A lone card and this spacer both weigh 1, so the card takes half the row width, the same
        // as a card in a row of two.
        if (rowItems.size == 1) {
            Spacer(with(rowScope) { Modifier.weight(1f) }, composer, 0)
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Gap below the row, outside the Row node, separating it from the next entry.
        Spacer(Modifier.height(AppSpacing.itemSpacing), composer, 6)
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
