/*
 * Launches ProtocolWebViewActivity with a title and URL in its intent extras. It checks that the
 * title text is shown and that the activity's WebView was asked to load that URL. The WebView is
 * found by walking the window's view tree.
 */
package com.symelio.recipeapp.ui.webview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ProtocolWebViewActivityTest {
    /**
     * The activity is started by ActivityScenario and sets its own content, so the rule starts
     * with none.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Depth-first search that returns the first WebView under the view, or null if there is none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    @Test fun showsTheTitleAndLoadsTheUrl() {
        val url = "https://app.example/agreement/YOUR_APP_ID/privacy"
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProtocolWebViewActivity::class.java)
            .putExtra("extra_title", "隐私政策")
            .putExtra("extra_url", url)
        ActivityScenario.launch<ProtocolWebViewActivity>(intent).use { scenario ->
            compose.onNodeWithText("隐私政策").assertExists()
            scenario.onActivity { activity ->
                assertEquals(url, shadowOf(webViewIn(activity.window.decorView)).lastLoadedUrl)
            }
        }
    }
}
