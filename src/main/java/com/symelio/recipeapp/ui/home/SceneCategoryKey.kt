/*
 * Returns keyOf applied to the scene category at the given list index.
 */
package com.symelio.recipeapp.ui.home

import com.symelio.recipeapp.bean.SceneCategory

class SceneCategoryKey(private val keyOf: (SceneCategory) -> Any, private val categories: List<SceneCategory>) : (Int) -> Any? {
    override fun invoke(idx: Int) = keyOf(categories[idx])
}
