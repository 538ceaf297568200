/*
 * Lazy-list item that shows a category group's name and child count; invoke hands its arguments
 * straight to drawHeader.
 */
package com.symelio.recipeapp.ui.category

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.symelio.recipeapp.bean.CategoryGroup

/**
 * Header item of a category group showing its name and number of children.
 */
class GroupHeaderItem(val group: CategoryGroup) : Function3<LazyItemScope, Composer?, Int, Unit> {
    fun drawHeader(scope: LazyItemScope, composer: Composer?, i: Int) {
        // The header is skipped only when the masked flags equal 16 and the composer is skipping;
        // otherwise it is drawn again.
        if (i and 0x51 != 16 || !composer!!.skipping) {
            showGroupHeader(group.name, group.children.size, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    override fun invoke(scope: LazyItemScope, composer: Composer?, changed: Int): Unit {
        drawHeader(scope, composer, changed)
    }

}
