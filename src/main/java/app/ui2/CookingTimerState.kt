package app.ui2

/**
 * The cooking timer screen's state: the timers in the order they were added, the id the next added
 * timer gets, and the screen-wide running flag that start and reset set.
 */
data class CookingTimerState(
    val timers: List<CookingTimer> = emptyList(),
    val nextId: Int = 1,
    val running: Boolean = false,
)
