/*
 * Builds the pieces of an ingredient search screen: a bordered search field that layers a
 * placeholder under a text field, plus thin wrappers that each forward their arguments to one
 * other function. The field is controlled, so the caller owns the text and must pass every change
 * back in as the new value.
 */
package com.symelio.recipeapp.ui.ingredients

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.symelio.recipeapp.api.UserIngredient
import com.symelio.recipeapp.bean.Recipe
import theme.AppColors
import theme.AppShapes
import theme.AppSpacing
import theme.AppTypography

// Text field that shows the placeholder while the value is empty.
@Composable
fun SearchField(
  value: String,
  onValueChange: (String) -> Unit,
  placeholder: String,
  borderColor: androidx.compose.ui.graphics.Color,
  modifier: Modifier = Modifier,
) {
  // The Surface and the border use the same corner radius, so the fill and the outline line up.
  Surface(
    modifier = modifier.height(52.dp),
    shape = RoundedCornerShape(AppShapes.cornerRadius()),
    color = AppColors.surface(),
  ) {
    // The border is drawn before the padding, so it sits on the outer edge while the text is
    // inset.
    Box(
      modifier = Modifier
        .fillMaxSize()
        .border(2.dp, borderColor, RoundedCornerShape(AppShapes.cornerRadius()))
        .padding(horizontal = AppSpacing.fieldPadding()),
      contentAlignment = Alignment.CenterStart,
    ) {
      // The placeholder and the text field share one Box, so the hint shows under an empty field:
      // "" shows it, and "a" hides it.
      if (value.isEmpty()) {
        Text(
          placeholder,
          color = AppColors.placeholderText(),
          fontSize = AppTypography.bodySize(),
        )
      }
      BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = androidx.compose.ui.text.TextStyle(
          color = AppColors.textPrimary(),
          fontSize = AppTypography.bodySize(),
        ),
      )
    }
  }
}

@Composable
fun SearchFieldUpdate(
  value: String,
  onValueChange: (String) -> Unit,
  placeholder: String,
  borderColor: androidx.compose.ui.graphics.Color,
  modifier: Modifier = Modifier,
) {
  // Passes every argument through unchanged, so it draws exactly what SearchField draws.
  SearchField(value, onValueChange, placeholder, borderColor, modifier)
}

@Composable
fun UserIngredientRow(
  ingredient: UserIngredient,
  onDelete: () -> Unit,
  modifier: Modifier = Modifier,
) {
  UserIngredientRowContent(ingredient, onDelete, modifier)
}

/**
 * This function is not composable, so event handlers can call it directly.
 */
fun clearSearchQuery(state: androidx.compose.runtime.MutableState<String>) {
  clearSearch(state)
}

/**
 * Returns whatever recipeId gives for this recipe, typed as Any.
 */
fun getRecipeKey(recipe: Recipe): Any {
  return recipeId(recipe)
}
