/*
 * A lambda that ignores its argument and always returns null.
 */
package com.symelio.recipeapp.ui.home

val SceneContentType = { _: Any? -> null }
