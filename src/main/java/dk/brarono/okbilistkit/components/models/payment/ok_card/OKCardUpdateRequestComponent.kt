/*
 * Sends OK card update requests through the OkWrapper and turns each call's result into a Promise
 * that resolves with the updated OkCard or fails with an OKCardError. Both update methods build a
 * request entity, run it through the inherited request helper inside async, and then map the
 * outcome the same way. A defined API error keeps its code, while any other error, a missing
 * response or a missing card becomes an unknown error. The promise is created and returned by the
 * method itself, and only the async block settles it.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardResponse
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardSponsorResponse
import dk.brarono.okbilistkit.entities.payment_methods.ok_card.UpdateOKCardSponsorRequest
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.oknetwork.error.APIDictionaryComponentError

/**
 * Holds only the OkWrapper it calls and keeps no other state, so separate update calls share
 * nothing.
 */
class OKCardUpdateRequestComponent(private val apiComponent: OkWrapper) :
    ApiComponent(), OKCardComponentV2.OKCardUpdateRequestInterface {

    /**
     * Changes the sponsor club of the card identified by token; a null sponsorClubId is put into
     * the request unchanged.
     */
    override fun updateCard(token: String, sponsorClubId: Int?): Promise<OkCard, OKCardError, Any?> {
        val promise: Promise<OkCard, OKCardError, Any?> = Promise()
        async {
            // Create the request object and make the call
            val request = UpdateOKCardSponsorRequest(
                kortToken = token,
                sponsoraftalenr = sponsorClubId
            )
            val call = apiComponent.updateOKCardSponsor(request)
            // The result exposes errorOrNull and valueOrNull, and the error is checked first, so a
            // value is read only when there is no error.
            val result = request<UpdateOKCardSponsorResponse>(call)

            // Report back or do further checks
            val error = result.errorOrNull
            if (error != null) {
                when (error) {
                    is APIDictionaryComponentError.definedApiError -> {
                        val apiError = OKCardError.definedApiError(error.code)
                        // Carries the isHandled flag from the API error over to the OKCardError,
                        // so the caller sees the same handled state.
                        apiError.isHandled = error.isHandled
                        promise.returnError(apiError)
                    }
                    else -> {
                        val unknownError = OKCardError.unknown()
                        unknownError.isHandled = error.isHandled
                        promise.returnError(unknownError)
                    }
                }
            } else {
                when (val response = result.valueOrNull) {
                    null -> {
                        // A result with neither an error nor a value still rejects the promise, so
                        // each branch settles it exactly once.
                        promise.returnError(OKCardError.unknown())
                    }
                    else -> {
                        val okCard: OkCard? = response.okCard
                        if (okCard != null) {
                            promise.returnValue(okCard)
                        } else {
                            // A response without a card is reported as unknown, with isHandled
                            // left at its default because there is no source error to copy it
                            // from.
                            promise.returnError(OKCardError.unknown())
                        }
                    }
                }
            }
        }
        return promise
    }

    /**
     * Updates the name and receipt email of the card identified by token, using the same error
     * mapping as the sponsor update.
     */
    override fun updateCard(token: String, name: String, receiptEmail: String): Promise<OkCard, OKCardError, Any?> {
        val promise: Promise<OkCard, OKCardError, Any?> = Promise()
        async {
            // Create the request object and make the call
            val request = UpdateOKCardRequest(
                token = token,
                name = name,
                receiptEmail = receiptEmail
            )
            val call = apiComponent.updateOKCard(request)
            val result = request<UpdateOKCardResponse>(call)

            // Report back or do further checks
            val error = result.errorOrNull
            if (error != null) {
                when (error) {
                    is APIDictionaryComponentError.definedApiError -> {
                        val apiError = OKCardError.definedApiError(error.code)
                        apiError.isHandled = error.isHandled
                        promise.returnError(apiError)
                    }
                    else -> {
                        val unknownError = OKCardError.unknown()
                        unknownError.isHandled = error.isHandled
                        promise.returnError(unknownError)
                    }
                }
            } else {
                when (val response1 = result.valueOrNull) {
                    null -> {
                        promise.returnError(OKCardError.unknown())
                    }
                    else -> {
                        // The card is read from updatedOKCard here, whereas the sponsor response
                        // provides it as okCard.
                        val okCard: OkCard? = response1.updatedOKCard
                        if (okCard != null) {
                            promise.returnValue(okCard)
                        } else {
                            promise.returnError(OKCardError.unknown())
                        }
                    }
                }
            }
        }
        return promise
    }
}
