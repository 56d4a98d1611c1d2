@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bindingadapters

import coroutinejob.CoroutineScopeJob
import jobstate.FailedResult
import jobstate.JobStates
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException

/*
 * Runs [block] with [receiver] on the current thread without dispatching and completes [coroutine]
 * with its outcome.
 *
 * Returns COROUTINE_SUSPENDED when the block suspends or the coroutine still waits for its children.
 * A timeout of [coroutine] itself yields the block's own result unless [alwaysRethrow] is set.
 */
internal fun startUndispatchedOrReturn(
    coroutine: CoroutineScopeJob,
    alwaysRethrow: Boolean,
    receiver: CoroutineScopeJob,
    block: suspend CoroutineScopeJob.() -> Any?,
): Any? {
    val result =
        try {
            // Runs block on the current thread; an immediate result comes back directly, otherwise
            // COROUTINE_SUSPENDED.
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: DispatchException) {
            // A dispatch failure completes the coroutine with the underlying cause and rethrows
            // that cause, not the wrapper.
            coroutine.completeWith(FailedResult(false, e.cause))
            throw e.cause
        } catch (e: Throwable) {
            // Any other throwable becomes a failed result so the coroutine still completes through
            // completeOnce below.
            FailedResult(false, e)
        }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.completeOnce(result)
    if (state === JobStates.WAITING_FOR_CHILDREN) return COROUTINE_SUSPENDED
    coroutine.onCompletedUndispatched()
    if (state is FailedResult) {
        val cause = state.cause
        // Only a timeout raised for this same coroutine is swallowed; a timeout from another
        // coroutine is rethrown below.
        if (!alwaysRethrow && cause is TimeoutCancellationException && cause.coroutine === coroutine) {
            // The block's own failure takes precedence over the timeout, so its exception is
            // thrown instead.
            if (result is FailedResult) throw result.cause
            return result
        }
        throw state.cause
    }
    return JobStates.unbox(state)
}
