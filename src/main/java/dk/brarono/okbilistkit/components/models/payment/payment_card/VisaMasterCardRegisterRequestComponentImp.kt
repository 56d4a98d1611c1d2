/*
 * Registers Visa/Mastercard payment cards through the PSP network wrapper and returns each call as
 * a Promise. Both public methods build a request DTO and run it through the inherited request call
 * inside async. They then pass the Result to handleRequestError, which rejects the promise on an
 * API error or a missing value, so only a present value is delivered. Callers see errors as
 * AddPaymentCardError subtypes that carry the API error's handled flag and message.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import api.ApiComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.InitVisaMasterCardRegistrationRequest
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardInitializeResult
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardRequestDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.RegisterVisaMastercardResponseDTO
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.di.PspPaymentOkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.okdevicekit.entities.PaymentCard

class VisaMasterCardRegisterRequestComponentImp constructor(
    @PspPaymentOkWrapper private val apiComponent: OkWrapper
) : ApiComponent(), VisaMasterCardRegisterRequestComponent {
    /**
     * Settles the promise with an error when the result failed or has no value, and otherwise
     * leaves it open so the caller can deliver the value. Example: errorOrNull null and
     * valueOrNull null gives Unknown, and a definedApiError with some code gives DefinedApiError
     * with that same code.
     */
    private fun <T, Z> handleRequestError(
        result: Result<out T, out APIDictionaryComponentError>,
        response: Promise<Any?, Throwable, Any?>
    ) {
        val apiError = result.errorOrNull
        if (apiError == null) {
            val value = result.valueOrNull
            if (value == null) {
                // A result with neither an error nor a value would otherwise never settle the
                // promise, so it is reported as Unknown.
                response.returnError(AddPaymentCardError.Unknown())
            } else {
                if (value == null) {
                    response.returnError(AddPaymentCardError.Unknown())
                }
            }
        } else {
            val exception: HandleableException = when (apiError) {
                is APIDictionaryComponentError.definedApiError -> {
                    AddPaymentCardError.DefinedApiError(apiError.code)
                }
                else -> {
                    AddPaymentCardError.Unknown()
                }
            }
            // Copies the API error's handled flag and message onto the mapped exception so the
            // caller sees the same handling state.
            exception.let {
                it.isHandled = apiError.isHandled
                it.errorMessage = apiError.errorMessage
            }
            response.returnError(exception)
        }
    }

    override fun initRegistrationForVisaMastercard(): Promise<RegisterVisaMastercardInitializeResult, AddPaymentCardError, Any?> {
        // Created with wide type arguments so it fits handleRequestError's parameter, then cast to
        // the declared type on return.
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            request<RegisterVisaMastercardInitializeResult>(
                apiComponent.initRegistrationForVisaMastercard(
                    request = InitVisaMasterCardRegistrationRequest(
                        acceptUrl = "https://www.shop.example",
                        cancelUrl = "https://www.shop.example"
                    )
                )
            )
                .also { handleRequestError<RegisterVisaMastercardInitializeResult, Any>(it, promise) }
                .let {
                    // When the value is null, the helper has already rejected the promise, so this
                    // block is skipped and the promise settles once.
                    it.valueOrNull?.run {
                        promise.returnValue(this)
                    }
                }
        }
        return promise as Promise<RegisterVisaMastercardInitializeResult, AddPaymentCardError, Any?>
    }

    override fun registerVisaMastercard(deviceId: String, transactionID: String, pincode: String): Promise<PaymentCard, AddPaymentCardError, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            request<RegisterVisaMastercardResponseDTO>(
                apiComponent.registerVisaMastercard(
                    RegisterVisaMastercardRequestDTO(
                        registrationTransactionHandle = transactionID,
                        pinCodeHash = pincode,
                        deviceId = deviceId
                    )
                )
            )
                .also { handleRequestError<RegisterVisaMastercardResponseDTO, Any>(it, promise) }
                .let {
                    // The response DTO is converted with toPaymentCard before delivery, so callers
                    // receive a PaymentCard rather than the DTO.
                    it.valueOrNull?.run {
                        promise.returnValue(
                            this.toPaymentCard()
                        )
                    }
                }
        }
        return promise as Promise<PaymentCard, AddPaymentCardError, Any?>
    }
}
