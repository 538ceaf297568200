/*
 * Holds one timer's immutable state and derives progress and an mm:ss label from it.
 */
package app.ui2

data class CookingTimer(
    val id: Int,
    val name: String,
    val totalSeconds: Int,
    val remainingSeconds: Int = totalSeconds,
    val running: Boolean = false,
) {
    /**
     * A zero total gives 0 instead of dividing by zero; 90 total with 30 remaining gives about
     * 0.667.
     */
    val progress: Float
        get() = if (totalSeconds == 0) 0f else (totalSeconds - remainingSeconds).toFloat() / totalSeconds

    fun formatRemaining(): String {
        val m = remainingSeconds / 60
        val s = remainingSeconds % 60
        // Minutes are not capped: 3725 seconds prints as 62:05.
        return "%02d:%02d".format(m, s)
    }
}
