/*
 * Wraps a failure cause with a handled flag that can go from 0 to 1 only once; the change is made
 * atomically through one field updater shared by all instances.
 */
package app.async

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    @Volatile
    private var _handled: Int = if (handled) 1 else 0 // 0 - not handled, 1 - handled
    val isHandled: Boolean get() = handledUpdater.get(this) != 0
    /**
     * Returns true only for the caller whose compare-and-set changes 0 to 1; after that, and for
     * an instance built with handled true, it returns false.
     */
    fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${DebugStrings.classSimpleName(this)}[$cause]"

    companion object {
        @JvmField
        val handledUpdater: AtomicIntegerFieldUpdater<CompletedExceptionally> =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
}
