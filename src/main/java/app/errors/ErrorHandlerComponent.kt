/*
 * Turns exceptions into recovery steps: a resolver maps each exception to an ErrorMessage, which
 * then drives either a PurchaseFlowContinuation run on queue or a dialog with one button per
 * offered Event. Results travel through componentkit3 promises, and each recover method returns at
 * once and answers its promise from a coroutine. handleErrorResult and forwardResult sit between
 * an upstream Result and a caller's response promise. They pass values through, turn errors into
 * decorated exceptions on the response, and use the HandledResult flag to decide whether recovery
 * still has to run.
 */
package app.errors

import app.error.mapping.PaymentErrorComponent
import app.error.mapping.PurchaseFlowContinuation
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import kotlinx.coroutines.launch
import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.error.mapping.PaymentFlowAction
import app.services.AppServices
import app.ui.common.BaseActivity2
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.componentkit3.ComponentKit

class ErrorHandlerComponent(val queue: PaymentErrorComponent, val resolver: PromiseMapper) : Component(), Marker {
    fun recoverFromError(error: Exception): Promise<Any?, Throwable, Any?> {
        return Promise<Any?, Throwable, Any?>().apply {
            coroutineScope.launch {

                // The resolver's promise is awaited inside the coroutine; a value that is not an
                // ErrorMessage fails the cast, and a null one throws RuntimeException here.
                val errorMessage = (resolver.toPromise(error).waitForResult().valueOrNull as ErrorMessage?)
                        ?: throw RuntimeException("Error Message must be set")

                // The continuation is scheduled on queue with a fresh inner promise, and passing
                // its whole Result to returnResult forwards both value and error to the caller
                // unchanged.
                returnResult(Promise<Any, Throwable, Any?>().apply {
                    queue.async { PurchaseFlowContinuation(errorMessage, queue, this).execute() }
                }.waitForResult())
            }
        }
    }

    /**
     * A value is returned for the caller to keep using; an error is run through function and put
     * on response, and the null return tells the caller the response is already answered.
     */
    fun forwardResult(result: Result<*, *>, response: Promise<Any?, Throwable, Any?>, function: (HandleableException) -> HandleableException) : Any? {
            return if(result.errorOrNull != null) {
                // The error must be a HandleableException; any other type fails this cast.
                val ex = result.errorOrNull as HandleableException
                response.returnError(function(ex))
                null
            } else {
                result.valueOrNull ?: throw RuntimeException("Value must be set if error is nil")
            }
    }

    /**
     * Same contract as forwardResult, value returned or null once the error path is taken, but
     * errors accepted by the filter are dropped and unhandled ones go through recovery before
     * decoration.
     */
    suspend fun handleErrorResult(
        result: Result<*, *>,
        response: Promise<Any?, Throwable, Any?>,
        handledExceptionsFilter: ((Exception) -> Boolean)?,
        f: (Exception) -> Exception
    ): Any? {
        val handleableException = result.errorOrNull as Exception?
        if (handleableException == null) {
            return result.valueOrNull
                ?: throw RuntimeException("Value must be set if error is nil")
        }

        // Exceptions matched by the filter are dropped without answering the response
        if (handledExceptionsFilter != null && handledExceptionsFilter.invoke(
                handleableException
            )
        ) {
            return null
        }

        // The error must also implement HandledResult, and its flag decides whether recovery runs.
        var handled = (handleableException as HandledResult).isHandled
        if (!handled) {
            // If this exception wasn't handled yet, handle it here
            val recoverPromise = recoverFromErrorReversed(handleableException)
            // Counts as handled only if recovery yields a ValidationState whose isValid() is true;
            // a null value leaves it false, and a value of another type fails the cast.
            handled =
                (recoverPromise.waitForResult()
                    .valueOrNull as ValidationState?)?.isValid() ?: false
        }

        // f may return a different exception, so the flag is copied onto it, and whatever f
        // returns must implement HandledResult.
        val decoratedException = f.invoke(handleableException)
        ((decoratedException) as HandledResult).isHandled = handled


        response.returnError(decoratedException)
        return null
    }

    /**
     * Same as recoverFromError except that errorMessage and queue reach PurchaseFlowContinuation
     * in the other order.
     */
    fun recoverFromErrorReversed(error: Exception): Promise<Any?, Throwable, Any?> {
        return Promise<Any?, Throwable, Any?>().apply {
            coroutineScope.launch {
                val errorMessage = (resolver.toPromise(error).waitForResult().valueOrNull as ErrorMessage?)
                        ?: throw RuntimeException("Error Message must be set")

                returnResult(Promise<Any, Throwable, Any?>().apply {
                    queue.async { PurchaseFlowContinuation(queue, errorMessage, this).execute() }
                }.waitForResult())
            }
        }
    }

    /**
     * Shows [error], as the resolver words it, on the activity in front with one button for each
     * of [choices], and answers [decision] with the choice the user makes: "OK" shows the error
     * (ShowErrorEvent), "try again" retries (RetryEvent), "cancel" dismisses it (DismissEvent).
     * The last choice is also what closing the dialog picks. With no activity in front nothing is
     * shown and the answer is ValidState, as for the purchase flow's errors.
     */
    suspend fun showError(
        error: HandleableException,
        choices: List<Event>,
        decision: Promise<ValidationState, HandleableException, Any?>
    ) {
        // The message is resolved before switching to the main executor, where the activity lookup
        // and the dialog building run.
        val errorMessage = (resolver.toPromise(error).waitForResult().valueOrNull as ErrorMessage?)
            ?: throw RuntimeException("Error Message must be set")
        ComponentKit.getMainExecutor().execute {
            // A front activity that is not a BaseActivity2 is treated like no activity.
            val activity = AppContext.activity.get() as? BaseActivity2
            if (activity == null) {
                decision.returnValue(ValidState.instance)
                return@execute
            }
            val presenter = MessageDialogPresenter(activity, AppServices.getSessionService())
            val buttons = choices.map { choice ->
                when (choice) {
                    is ShowErrorEvent -> DialogButton(
                        activity,
                        PaymentFlowAction(presenter, decision, 3),
                        activity.getString(dk.brarono.okbilistkit.R.string.ok),
                        false
                    )
                    is RetryEvent -> DialogButton(
                        activity,
                        PaymentFlowAction(presenter, decision, 4),
                        activity.getString(dk.brarono.okbilistkit.R.string.try_again),
                        false
                    )
                    // DismissEvent, the only other decision.
                    else -> DialogButton(
                        activity,
                        PaymentFlowAction(presenter, decision, 0),
                        activity.getString(dk.brarono.okbilistkit.R.string.cancel),
                        false
                    )
                }
            }
            // buttons.last() needs at least one choice, so an empty list throws
            // NoSuchElementException on the main executor.
            val viewModel = MessageDialogViewModel(
                activity,
                buttons,
                buttons.last(),
                true,
                dk.brarono.okdevicekit.R.drawable.kort_ikon_errer,
                errorMessage.title,
                errorMessage.message,
                true,
                false
            )
            presenter.showMessageDialogWithActions(viewModel, false, null)
        }
    }
}
