/*
 * Holds the suspended state of NetworkErrorHandler.handleError: a definedApiError, one saved Int,
 * the last result and the resume label. invokeSuspend stores the result, sets the sign bit of
 * label and calls handleError again with a null argument and this object as the continuation. The
 * cast supplies the continuation as an explicit last parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.errors

import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of NetworkErrorHandler.handleError
internal class ErrorHandlingContinuation(
    val errorHandler: NetworkErrorHandler,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var definedApiError: APIDictionaryComponentError.definedApiError? = null
    var savedValue: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val handleError = NetworkErrorHandler::handleError as (NetworkErrorHandler, Any?, Continuation<Any?>) -> Any?
        return handleError(errorHandler, null, this)
    }
}
