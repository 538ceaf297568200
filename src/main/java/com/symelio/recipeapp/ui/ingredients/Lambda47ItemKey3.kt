/*
 * Looks up items[index] and applies keySelector to it; an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package com.symelio.recipeapp.ui.ingredients

/** Maps an item index to the value [keySelector] returns for the item at that index. */
class Lambda47ItemKey3(
    private val keySelector: (Any).() -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector(items[index])
}
