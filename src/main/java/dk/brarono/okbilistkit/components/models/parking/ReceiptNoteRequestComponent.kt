/*
 * Sends receipt-note save requests through the OkWrapper and maps each response onto
 * ReceiptNoteRequestError. Both operations build a request object from the device id, transaction
 * id and note text, await it with request, and classify the outcome: a non-null value gives Unit,
 * and every failure becomes either definedAPIError or unknown.
 */
package dk.brarono.okbilistkit.components.models.parking

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.receipt.SavingFullReceiptNoteRequest
import dk.brarono.okbilistkit.entities.receipt.SavingTorriLorNoteRequest
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class ReceiptNoteRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(), ReceiptNoteRequestComponentProtocol{
    /**
     * Declares the two network calls, each taking one request object and returning a promise with
     * unspecified type parameters.
     */
    interface SaveReceiptNote {
        fun saveFullReceiptNote(request: SavingFullReceiptNoteRequest): Promise<*, *, *>

        fun saveTorriLorNote(request: SavingTorriLorNoteRequest): Promise<*, *, *>
    }

    override fun saveFullReceiptNote(transactionId: Long, deviceId: String, noteText: String): Promise<Any?, ReceiptNoteRequestError, Any?> = promiseAsync {
        val promise = apiComponent.saveFullReceiptNote(SavingFullReceiptNoteRequest(deviceId, transactionId, noteText))
        val promiseReturn = request<Any?>(promise)
        when (val error = promiseReturn.errorOrNull) {
            // A call that returns no error but a null value is still treated as a failure; any
            // non-null value is discarded and replaced by Unit.
            null -> when (promiseReturn.valueOrNull) {
                null -> error(ReceiptNoteRequestError.unknown())
                else -> success(Unit)
            }
            is APIDictionaryComponentError.definedApiError -> {
                // For example, a definedApiError with code 10155 becomes definedAPIError(10155),
                // while code 1 becomes unknown, as does any error of another type.
                when (error.code) {
                    // Only this code is passed on as a defined API error
                    10155 -> error(ReceiptNoteRequestError.definedAPIError(error.code))
                    else ->{ error(ReceiptNoteRequestError.unknown())}
                }
            }
            else -> error(ReceiptNoteRequestError.unknown())
        }
    }

    /**
     * Same mapping as saveFullReceiptNote, with the transaction id passed as a string.
     */
    override fun saveTorriLorNote(transactionId: String, deviceId: String, noteText: String): Promise<Any?, ReceiptNoteRequestError, Any?> = promiseAsync {
        val promise = apiComponent.saveTorriLorNote(
            SavingTorriLorNoteRequest(
                deviceId,
                transactionId,
                noteText
            )
        )
        val promiseReturn = request<Any?>(promise)
        when (val error = promiseReturn.errorOrNull) {
            null -> when (promiseReturn.valueOrNull) {
                null -> error(ReceiptNoteRequestError.unknown())
                else -> success(Unit)
            }
            is APIDictionaryComponentError.definedApiError -> {
                when (error.code) {
                    // Only this code is passed on as a defined API error
                    10155 -> error(ReceiptNoteRequestError.definedAPIError(error.code))
                    else ->{ error(ReceiptNoteRequestError.unknown())}
                }
            }
            else -> error(ReceiptNoteRequestError.unknown())
        }
    }
}
