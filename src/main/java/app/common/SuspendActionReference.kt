package app.common

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Adapts a bound action reference to a suspending call; the continuation is not used.
class SuspendActionReference(
    arity: Int,
    flags: Int,
    owner: Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    kotlin.jvm.functions.Function1<Continuation<Unit>?, Any?> {

    override fun invoke(p1: Continuation<Unit>?): Any? {
        (receiver as Function0<*>).invoke()
        return kotlin.Unit
    }
}
