package com.symelio.recipeapp.ui.category

import kotlin.jvm.internal.Lambda

/**
 * Default content type of the category rows: always null.
 */
class CategoryRowDefaultContentType :
    Lambda<Nothing?>(1), (Any?) -> Nothing? {

    /**
     * Every category row has the same content type, so rows can reuse each other's slots.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        /**
         * A single shared instance is enough because this lambda holds no state.
         */
        @JvmField
        val INSTANCE = CategoryRowDefaultContentType()
    }
}
