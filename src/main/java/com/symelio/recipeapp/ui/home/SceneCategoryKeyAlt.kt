/*
 * Looks up the scene category at an index and returns keyOf's result, which may be null.
 */
package com.symelio.recipeapp.ui.home

import com.symelio.recipeapp.bean.SceneCategory

class SceneCategoryKeyAlt(private val keyOf: (SceneCategory) -> Any?, private val categories: List<SceneCategory>) : (Int) -> Any? {
    override fun invoke(idx: Int) = keyOf(categories[idx])
}
