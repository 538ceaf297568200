/*
 * Profile screen state; the defaults give no profile data, no error and isLoading false.
 */
package app.ui.account

import com.symelio.recipeapp.api.UserProfileData

data class ProfileUiState(
    val nickname: String? = null,
    val avatar: String? = null,
    val phone: String? = null,
    val profile: UserProfileData? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
