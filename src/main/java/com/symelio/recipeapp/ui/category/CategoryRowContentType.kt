package com.symelio.recipeapp.ui.category

import kotlin.jvm.internal.Lambda

/**
 * Maps a row index to the content type of the row at that index.
 */
class CategoryRowContentType(
    val contentType: (Any?) -> Any?,
    val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {

    /**
     * Looks up the item at the given index and passes it to contentType.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
