package com.symelio.recipeapp.ui.category

import kotlin.jvm.internal.Lambda

/**
 * Content type of each tab in the tab bar; all tabs share the same (null) type.
 */
class CategoryTabContentType(
    val groups: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {

    /**
     * Reading the item keeps the index bounds check; every tab gets the same null content type.
     */
    override fun invoke(index: Int): Any? {
        groups[index]
        return null
    }
}
