/*
 * Sends two kinds of receipt-sharing requests to the backend and turns the outcome into a Promise
 * of Unit or a ReceiptShareRequestError. Each public method builds a request body, passes it to
 * the OkWrapper, waits on the result through request, and maps any error: a definedApiError keeps
 * its numeric code, and anything else becomes unknown. The response body is never read.
 */
package dk.brarono.okbilistkit.components.models.receipts.sharing

import api.ApiComponent
import dk.brarono.okbilistkit.entities.receipt.SharingFullReceiptRequest
import dk.brarono.okbilistkit.entities.receipt.SharingTorriLorRequest
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import app.network.retrofit.RetroPromise

class ReceiptShareRequestComponent(private val apiComponent: OkWrapper) :
    ApiComponent(), ReceiptShareRequestProtocol {

    override fun shareFullReceipt(transactionId: Long, deviceId: String, email: String) =
        promiseAsync<Unit, ReceiptShareRequestError, Void> {
            // The request constructor takes deviceId before transactionId, the reverse of this
            // method's parameter order.
            val receiptRequest = SharingFullReceiptRequest(deviceId, transactionId, email)
            val promise = apiComponent.shareFullReceipt(receiptRequest)
            // errorOrNull is null on success, so apply runs only on failure, and each return
            // inside it ends the block before success is reached.
            request<Any?>(promise).errorOrNull?.apply {
                if (this is APIDictionaryComponentError.definedApiError) {
                    return@promiseAsync error(
                        ReceiptShareRequestError.definedAPIError(
                            this.code
                        )
                    )
                } else return@promiseAsync error(ReceiptShareRequestError.unknown)

            }
            success(Unit)
        }

    override fun shareTorriLor(transactionId: String, deviceId: String, email: String) =
        promiseAsync<Unit, ReceiptShareRequestError, Void> {
            // Same flow as shareFullReceipt, but the transaction id is a String, matching
            // SharingTorriLorRequest.
            val receiptRequest = SharingTorriLorRequest(deviceId, transactionId, email)
            val promise = apiComponent.shareTorriLor(receiptRequest)
            request<Any?>(promise).errorOrNull?.apply {
                if (this is APIDictionaryComponentError.definedApiError) {
                    return@promiseAsync error(
                        ReceiptShareRequestError.definedAPIError(
                            this.code
                        )
                    )
                } else return@promiseAsync error(ReceiptShareRequestError.unknown)

            }
            success(Unit)
        }

    //region Networking Properties
    interface ShareReceiptInterface {
        fun shareTorriLor(body: SharingTorriLorRequest): RetroPromise

        fun shareFullReceipt(body: SharingFullReceiptRequest): RetroPromise
    }

    //endregion
}
