/*
 * Holds a bound () -> Unit receiver and exposes it as a one-argument suspend function reference.
 * The constructor passes its arguments to FunctionReferenceImpl in the order that class expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evcharging.flow2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

// Suspend-style function reference: runs the bound () -> Unit receiver and ignores the continuation.
class ReceiverInvokeAdapter(
    arity: Int,
    flags: Int,
    owner: java.lang.Class<*>,
    receiver: kotlin.Any,
    name: kotlin.String,
    signature: kotlin.String,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), kotlin.Function1<Continuation<kotlin.Unit>, kotlin.Any?>, SuspendFunction {
    /**
     * Runs the receiver and returns Unit without ever resuming the continuation. A receiver that
     * is not a () -> Unit fails with ClassCastException.
     */
    override fun invoke(continuation: Continuation<kotlin.Unit>): kotlin.Any? =
        (receiver as () -> Unit).invoke()
}
