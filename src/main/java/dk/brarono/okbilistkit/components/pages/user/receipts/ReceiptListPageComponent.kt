/*
 * Loads receipts from the injected receipt component and turns the outcome into a ReceiptListPage
 * delivered through a promise. The work runs inside async: success carries the periods, an error
 * is turned into a message by the PromiseMapper, and cancellation cancels the returned promise.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentInterface

import app.logging2.Logger2.AutoStartLogger

import app.bindings.AppContext

import app.errors.PromiseMapper

class ReceiptListPageComponent(
    private val receiptComponent: ReceiptListComponentInterface,
    private val errorMessageMapper: PromiseMapper
) : Component(), ReceiptListPageComponentProtocol {

    /**
     * Returns the promise while it is still pending, and fills it later from the async block.
     * Errors arrive as a failure value, not as a rejected promise.
     */
    override fun receipts(): Promise<*, *, *> {
        AutoStartLogger.verbose("")
        // The star-projected return type hides these type arguments, so callers must cast to reach
        // the ReceiptListPage.
        val promise = Promise<ReceiptListPage, Exception, Boolean>()

        async {
            val result = receiptComponent.receipts().waitForResult()
            when (result) {
                is Result.Success -> {
                    AutoStartLogger.verbose("success")
                    promise.returnValue(ReceiptListPage.success(
                        periods = result.value
                    ))
                }
                is Result.Error -> {
                    AutoStartLogger.verbose("error: ${result.error}")
                    // Waits for the mapper's own promise inside the same async block, so the
                    // failure page is sent only after mapping finishes.
                    val errorPromiseResult = errorMessageMapper.toPromise(result.error).waitForResult()
                    // Fall back to a generic message when the mapper yields no message
                    val errorMessage = errorPromiseResult.valueOrNull?.message
                        ?: AppContext.context().getString(R.string.unknown_error)
                    promise.returnValue(ReceiptListPage.failure(
                        error = result.error,
                        errorMessage = errorMessage
                    ))
                }
                is Result.Cancelled -> {
                    AutoStartLogger.verbose("cancelled")
                    // Cancellation is passed on as a cancelled promise rather than a failure page.
                    promise.cancel()
                }
            }
        }

        return promise
    }
}
