/*
 * Draws the home list's scene section below a spacer. The categories and selection come from the
 * UI state, and scene selection goes to the view model.
 */
package com.symelio.recipeapp.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme.AppSpacing
import com.symelio.recipeapp.bean.SceneCategory

/** Scene section item of the home list. */
class SceneItemContent(
    private val model: HomeViewModel,
    private val state: State<HomeViewModel.UiState>
) {
    @Composable
    fun sceneItemContent(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(AppSpacing.instance.itemSpacing()))
        // The State value is read here, so any state change recomposes the section. Category
        // clicks are dropped by the empty lambda.
        sceneSectionEntry(
            categories = state.value.sceneCategories,
            selectedScene = state.value.selectedScene,
            onSceneSelect = model::selectScene,
            onCategoryClick = { _: SceneCategory -> }
        )
    }
}
