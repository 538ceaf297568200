/*
 * Turns a tap on one category into two callbacks, toggling the selected id.
 */
package com.symelio.recipeapp.ui.home

import com.symelio.recipeapp.bean.SceneCategory

class CategorySelectAction(
    private val onCategoryIdChange: (String?) -> Unit,
    private val category: SceneCategory,
    private val selectedId: String?,
    private val onCategorySelected: (SceneCategory) -> Unit
) {
    fun selectCategory() {
        // 设置选中的分类ID，null 表示清除选择
        onCategoryIdChange(if (category.id == selectedId) null else category.id)
        // Runs after the id change and receives the tapped category even when it was just
        // deselected.
        onCategorySelected(category)
    }
}
