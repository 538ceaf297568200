/*
 * Holds a continuation's result together with optional cancellation callbacks; a non-null
 * cancelCause is what marks it as cancelled.
 */
package app.async

import kotlinx.coroutines.c_2

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    val isCancelled: Boolean get() = cancelCause != null

    /**
     * Passes each handler that is set to cont along with the cause, cancelHandler before
     * onCancellation; a null handler is skipped.
     */
    fun invokeHandlers(cont: c_2, cause: Throwable) {
        cancelHandler?.let { handler -> cont.l(handler, cause) }
        onCancellation?.let { handler -> cont.m(handler, cause) }
    }
}
