/*
 * Keeps the privacy consent screen state as three separate StateFlows: whether consent is stored
 * as accepted, whether the checkbox is ticked and whether the dialog is shown.
 */
package com.symelio.recipeapp.ui.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import preferences.PrivacyPreferences

class PrivacyViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read once from PrivacyPreferences at creation, so a change made to the preference elsewhere
     * is not seen by this instance.
     */
    private val _privacyAccepted = MutableStateFlow(PrivacyPreferences.isAccepted())
    val privacyAccepted: StateFlow<Boolean> = _privacyAccepted.asStateFlow()

    private val _checked = MutableStateFlow(false)
    val checked: StateFlow<Boolean> = _checked.asStateFlow()

    private val _dialogVisible = MutableStateFlow(false)
    val dialogVisible: StateFlow<Boolean> = _dialogVisible.asStateFlow()

    fun showDialog() { _dialogVisible.value = true }
    fun hideDialog() { _dialogVisible.value = false }
    fun setChecked(checked: Boolean) { _checked.value = checked }

    fun acceptPrivacy() {
        // The preference is written before the flow is updated, so observers see true only after
        // the stored value is set.
        PrivacyPreferences.setAccepted(true)
        _privacyAccepted.value = true
    }
}
