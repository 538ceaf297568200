/*
 * One shared function instance that answers null for any argument.
 */
package com.symelio.recipeapp.ui.ingredients

/** Default content type for lazy list items: always null. */
object NullKeyA : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
