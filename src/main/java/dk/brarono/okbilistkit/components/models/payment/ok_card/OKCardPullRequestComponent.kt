/*
 * Sends a pull-card request for a token and maps the API outcome onto a card promise. The promise
 * is returned at once and settled later inside the async block. Each path settles it once and then
 * leaves the block. API errors become card errors. A missing response, or a response without a
 * card, rejects with an unknown error.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.payment_methods.PullCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.PullCardResponse
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class OKCardPullRequestComponent(val apiComponent: OkWrapper) : ApiComponent(),
    OKCardComponentV2.OKCardPullRequestInterface {
    override fun pullOKCard(token: String): Promise<OkCard, OKCardError, Any?> {
        val promise = Promise<OkCard, OKCardError, Any?>()
        async {
            val pullRequest = PullCardRequest(token)
            val response = request<Any?>(apiComponent.pullOKCard(pullRequest))

            val error = response.errorOrNull as APIDictionaryComponentError?
            if (error != null) {
                // Only defined API errors carry a code; any other error kind becomes an unknown
                // card error.
                if (error is APIDictionaryComponentError.definedApiError) {
                    // 10014: the card has been deactivated
                    if (error.code == 10014) {
                        val returnError = OKCardError.deactivated()
                        // The API error's handled flag is copied onto each mapped error in all
                        // three error branches.
                        returnError.isHandled = error.isHandled
                        promise.returnError(returnError)
                    } else {
                        // Any other code is passed through unchanged, so code N yields
                        // definedApiError(N).
                        val returnError = OKCardError.definedApiError(error.code)
                        returnError.isHandled = error.isHandled
                        promise.returnError(returnError)
                    }
                } else {
                    val returnError = OKCardError.unknown()
                    returnError.isHandled = error.isHandled
                    promise.returnError(returnError)
                }
                return@async
            }

            val returnValue = response.valueOrNull
                ?: run {
                    // These two fallbacks have no source API error, so isHandled is not set on the
                    // error they return.
                    promise.returnError(OKCardError.unknown())
                    return@async
                }

            // The value is cast to PullCardResponse before its card is read, and a null card
            // rejects the same way as a null value.
            val value = (returnValue as PullCardResponse).okCard
                ?: run {
                    promise.returnError(OKCardError.unknown())
                    return@async
                }

            promise.returnValue(value)
        }
        return promise
    }
}
