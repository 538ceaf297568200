/*
 * Opens a Compose screen that shows a titled web page, taking the title and address from the
 * launching intent and finishing when the screen calls back.
 */
package com.symelio.recipeapp.ui.webview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.common.ProtocolWebViewScreen

class ProtocolWebViewActivity : ComponentActivity() {

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Missing extras fall back to defaults, so the screen never receives null.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: "协议"
        val url = intent.getStringExtra(EXTRA_URL) ?: ""

        setContent {
            ProtocolWebViewScreen(
                title = title,
                url = url,
                onBack = { finish() },
            )
        }
    }
}
