/*
 * Holds the suspended state of NetworkExceptionHandler.handleNetworkException: the apiError in
 * progress, the last result and the resume label. On resumption, invokeSuspend stores the result,
 * sets the sign bit of label and calls handleNetworkException again with a null argument and
 * itself as the continuation. The reference is cast to a three-argument function because a suspend
 * function takes its continuation as an extra last parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.errors

import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as NetworkExceptionHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of NetworkExceptionHandler.handleNetworkException
internal class ErrorBodyContinuation(
    val exceptionHandler: NetworkExceptionHandler,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var apiError: APIDictionaryComponentError? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val handleNetworkException =
            NetworkExceptionHandler::handleNetworkException as (NetworkExceptionHandler, Any?, Continuation<Any?>) -> Any?
        return handleNetworkException(exceptionHandler, null, this)
    }
}
