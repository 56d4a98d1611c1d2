/*
 * Continuation that, when resumed, stores the result and re-enters CardActivator.activate with
 * itself. The file suppresses visibility checks so that it can subclass the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package continuation

import cards.CardActivator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation(
    private val owner: CardActivator,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering the suspending call
        label = label or Int.MIN_VALUE
        // The cast calls activate as a plain function taking the receiver and a continuation,
        // which is the JVM shape of a suspend member.
        @Suppress("UNCHECKED_CAST")
        val activate = CardActivator::activate as (CardActivator, Continuation<Any?>) -> Any?
        return activate(owner, this)
    }
}
