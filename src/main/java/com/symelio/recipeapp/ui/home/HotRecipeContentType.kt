/*
 * A lambda that ignores its argument and always returns null.
 */
package com.symelio.recipeapp.ui.home

val HotRecipeContentType = { _: Any? -> null }
