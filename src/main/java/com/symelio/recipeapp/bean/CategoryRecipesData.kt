package com.symelio.recipeapp.bean

import com.symelio.recipeapp.api.PageData

/**
 * A category's recipes come back as one page of the paged recipe list.
 */
typealias CategoryRecipesData = PageData<Recipe>
