/*
 * Sends the update through the Retrofit service and converts a successful response into a
 * PaymentCard. Network errors are then mapped into AddPaymentCardError values, and success and
 * cancellation pass through unchanged.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card.psp

import api.requestCall
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.toErrorCode

class PSPUpdateRequestComponentImpl(private val retrofitService : PSPUpdateRetrofitService) : PSPUpdateRequestComponent {

    override suspend fun update(token: String, name: String): Result<PaymentCard, AddPaymentCardError> {
        // This first stage keeps the network error type. If toPaymentCard throws for an
        // unsupported card type, nothing here catches it, so the exception escapes from update.
        val result: Result<PaymentCard, APIDictionaryComponentError> =
            when (val response = requestCall(retrofitService.update(PSPUpdateRequestDTO(token, name)))) {
                is Result.Success -> Result.success(response.value.toPaymentCard())
                is Result.Error -> Result.error(response.error)
                is Result.Cancelled -> Result.Cancelled
            }

        return when(result) {
            is Result.Success -> Result.success(result.value)
            is Result.Error -> Result.error(
                when(val error = result.error) {
                    is APIDictionaryComponentError.apiError,
                    is APIDictionaryComponentError.definedApiError,
                    is APIDictionaryComponentError.definedApiErrorWithData -> {
                        // The three API error kinds become DefinedApiError, which carries the
                        // server's error code and message and is marked unhandled.
                        AddPaymentCardError.DefinedApiError(error.toErrorCode()).apply {
                            errorMessage = error.errorMessage
                            isHandled = false
                        }
                    }
                    else -> {
                        // Every other error kind falls back to Unknown, with the message and code
                        // copied in the same way.
                        AddPaymentCardError.Unknown().apply {
                            errorMessage = error.errorMessage
                            code = error.toErrorCode()
                            isHandled = false
                        }
                    }
                }
            )
            is Result.Cancelled -> Result.Cancelled
        }
    }
}
