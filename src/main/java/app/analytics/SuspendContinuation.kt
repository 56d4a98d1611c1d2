/*
 * Resumes AppFirebaseAnalyticsTracker.collectUser for its owner: on resume it saves the result,
 * sets label's highest bit with Integer.MIN_VALUE, and calls collectUser again, passing itself as
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation(
    val owner: AppFirebaseAnalyticsTracker,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val collectUser = AppFirebaseAnalyticsTracker::collectUser as (AppFirebaseAnalyticsTracker, Continuation<Any?>) -> Any?
        return collectUser(this@SuspendContinuation.owner, this)
    }
}
