package com.symelio.recipeapp

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.robolectric.Shadows.shadowOf

/**
 * Registers androidx.activity.ComponentActivity (the host of createAndroidComposeRule) with the
 * package manager, since the app's manifest holds no test-only activity. Use it as the rule with
 * order = 0, before the compose rule.
 */
class ComponentActivityHost : TestWatcher() {
    override fun starting(description: Description) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager)
            .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
    }
}
