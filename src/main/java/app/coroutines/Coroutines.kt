/*
 * Starts suspend blocks directly on the calling thread without dispatching, then turns their
 * immediate outcome into a result for the caller. startCoroutineUndispatched sets the
 * continuation's thread context around the block's first run and passes any value or exception to
 * the completion. The two await functions instead pass the first-run result to the scope's
 * tryComplete. They return COROUTINE_SUSPENDED while the outcome is still pending, and otherwise
 * unwrap the final state or throw its cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import app.job.AWAITING_COMPLETION
import app.job.ExceptionalResult
import app.job.unwrapState
import app.scope.ScopedCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * 在当前线程中直接启动协程，不经过调度器
 */
internal fun <R, T> startCoroutineUndispatched(function: suspend R.() -> T, receiver: R, continuation: Continuation<T>) {
    // With no debug probes installed, probeCoroutineCreated returns the same continuation;
    // otherwise the wrapped one must be used for every resume below.
    val actualCompletion = probeCoroutineCreated(continuation)
    val value = try {
        val context = continuation.context
        // The context is applied before the block's first step, and the finally restores it even
        // if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            function.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw goes to the completion, not to the caller; the return stops a second
        // resume.
        actualCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes the completion itself later, so resuming here would complete it
    // twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

/**
 * 在作用域协程中直接执行代码块；需要等待时返回 COROUTINE_SUSPENDED
 */
fun <T, R> awaitResult(scope: ScopedCoroutine<T>, receiver: R, operation: suspend R.() -> T): Any? {
    val result: Any? = try {
        // The scope is the completion, so a block that suspends finishes through it later.
        operation.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        ExceptionalResult(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = scope.tryComplete(result)
    // AWAITING_COMPLETION means the scope cannot finish yet, so the caller must suspend too.
    if (state === AWAITING_COMPLETION) {
        return COROUTINE_SUSPENDED
    }
    if (state is ExceptionalResult) {
        throw state.cause
    }
    return unwrapState(state)
}

/**
 * 同上，但由本作用域触发的超时异常不抛出，改为返回代码块的结果
 */
fun <T, R> awaitResultOrTimeout(scope: ScopedCoroutine<T>, receiver: R, operation: suspend R.() -> T): Any? {
    val result: Any? = try {
        operation.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        ExceptionalResult(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = scope.tryComplete(result)
    if (state === AWAITING_COMPLETION) {
        return COROUTINE_SUSPENDED
    }
    if (state !is ExceptionalResult) {
        return unwrapState(state)
    }
    val cause = state.cause
    // Only a timeout raised for this very scope is absorbed: the block's own outcome wins. For
    // example, a block that returned 5 yields 5 even though the scope timed out.
    if (cause is TimeoutCancellationException && cause.coroutine === scope) {
        if (result is ExceptionalResult) {
            throw result.cause
        }
        return result
    }
    // Any other cause propagates, including a timeout belonging to another coroutine.
    throw cause
}
