/*
 * Pairs a result value with a cancellation callback that takes the cause.
 */
package app.async

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (cause: Throwable) -> Unit
)
