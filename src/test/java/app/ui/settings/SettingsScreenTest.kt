package app.ui.settings

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.symelio.recipeapp.ComponentActivityHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsScreenTest {
    @get:Rule(order = 0) val host = ComponentActivityHost()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<ComponentActivity>()

    @Test fun agreementAndPrivacyOpenTheirPages() {
        val opened = mutableListOf<Pair<String, String>>()
        compose.setContent { SettingsScreen(onNavigateBack = {}, onNavigateToWebView = { title, url -> opened += title to url }) }
        compose.onNodeWithText("用户协议").performClick()
        compose.onNodeWithText("隐私政策").performClick()
        assertEquals(
            listOf(
                "用户协议" to "https://app.example/agreement/YOUR_APP_ID/user",
                "隐私政策" to "https://app.example/agreement/YOUR_APP_ID/privacy"
            ),
            opened
        )
    }
}
