package app.common

/**
 * State of the phone-and-code login screen; LoginUiState() is an empty form with nothing sent.
 * countdown counts the seconds left before a new code may be requested, 0 when it may.
 */
data class LoginUiState(
    val phone: String = "",
    val code: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
    val codeSent: Boolean = false,
    val countdown: Int = 0,
    val loginSuccess: Boolean = false
)
