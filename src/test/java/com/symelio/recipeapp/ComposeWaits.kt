package com.symelio.recipeapp

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText

/** Waits up to 5 s for a node showing the text, since screens reach the backend on real threads. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(5000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
