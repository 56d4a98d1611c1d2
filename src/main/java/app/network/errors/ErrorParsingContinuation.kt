/*
 * Holds the suspended state of NetworkExceptionHandler.handleApiError: the apiError in progress,
 * the last result and the resume label. invokeSuspend stores the result, sets the sign bit of
 * label and calls handleApiError again with a null argument and itself as the continuation. The
 * cast supplies that continuation as an explicit last parameter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.errors

import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as NetworkExceptionHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of NetworkExceptionHandler.handleApiError
internal class ErrorParsingContinuation(
    val exceptionHandler: NetworkExceptionHandler,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var apiError: APIDictionaryComponentError? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        val handleApiError =
            NetworkExceptionHandler::handleApiError as (NetworkExceptionHandler, Any?, Continuation<Any?>) -> Any?
        return handleApiError(exceptionHandler, null, this)
    }
}
