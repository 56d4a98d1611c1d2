/*
 * Sends PSP payment card requests and maps their API errors into domain errors. Deletion goes
 * through the legacy requester with the device id and card token. Listing goes through the PSP
 * requester. Update is handed to PSPUpdateRequestComponent. Each call turns an
 * APIDictionaryComponentError into PSPError or AddPaymentCardError and passes a cancelled result
 * through unchanged.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import api.ApiComponent
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.payment.payment_card.psp.PSPUpdateRequestComponent
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.PSPDeleteRequestDTO
import dk.brarono.okbilistkit.entities.payment_methods.payment_card.PSPPaymentMethodListResponseDTO
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.di.LegacyPaymentOkWrapper
import dk.brarono.okbilistkit.network.di.PspPaymentOkWrapper
import dk.brarono.okdevicekit.entities.PaymentCard
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.ErrorCodes.toErrorCode

/**
 * An unknownError becomes a generic Unknown. Every other API error becomes DefinedApiError
 * carrying the code that toErrorCode derives from it.
 */
private fun getPspPaymentMethodListError(e: APIDictionaryComponentError): AddPaymentCardError =
    when (e) {
        is APIDictionaryComponentError.unknownError -> AddPaymentCardError.Unknown()
        else -> AddPaymentCardError.DefinedApiError(toErrorCode(e))
    }

class PSPRequestComponent(
    @PspPaymentOkWrapper
    private val pspApiRequester: OkWrapper,
    @LegacyPaymentOkWrapper
    private val defaultApiRequester: OkWrapper,
    private val deviceIdComponent: DeviceIdComponentInterface,
    private val pspUpdateRequestComponent: PSPUpdateRequestComponent
) : PSPRequestComponentProtocol {

    /**
     * An anonymous ApiComponent subclass, used only to run the OkWrapper calls through its request
     * helper.
     */
    private val apiComp = object : ApiComponent() {}

    /**
     * The device id is awaited before the request is built, and a result without a value falls
     * back through orEmpty.
     */
    override suspend fun delete(paymentMethod: PaymentCard): Result<Unit, PSPError> =
        when (val result = apiComp.request<Unit>(
            defaultApiRequester.deletePSP(
                PSPDeleteRequestDTO(
                    deviceIdComponent.deviceId().waitForResult().valueOrNull.orEmpty(),
                    paymentMethod.token
                )
            )
        )) {
            is Result.Success -> Result.success(result.value)
            is Result.Error -> {
                // Both branches produce DefinedAPIError, so a caller of delete never sees another
                // PSPError case.
                val e = result.error
                Result.error(
                    if (e is APIDictionaryComponentError.definedApiError) {
                        // A definedApiError already carries code2, so it is used directly instead
                        // of going through toErrorCode.
                        PSPError.DefinedAPIError(e.code2)
                    } else {
                        PSPError.DefinedAPIError(toErrorCode(e))
                    }
                )
            }
            is Result.Cancelled -> Result.Cancelled
        }

    override suspend fun getPspPaymentMethodList(): Result<List<PaymentCard>, AddPaymentCardError> {
        // The first stage converts the DTO to cards and leaves the raw error untouched. The second
        // stage does the error mapping.
        val listResult = when (val result = apiComp.request<PSPPaymentMethodListResponseDTO>(pspApiRequester.getPaymentMethodList())) {
            is Result.Success -> Result.success((result.value as PSPPaymentMethodListResponseDTO).toPaymentCards())
            is Result.Error -> Result.error(result.error)
            is Result.Cancelled -> Result.Cancelled
        }
        return when (listResult) {
            is Result.Success -> Result.success(listResult.value)
            is Result.Error -> {
                // The cast assumes that request reports only APIDictionaryComponentError. Any
                // other error type would throw here.
                val error = listResult.error as APIDictionaryComponentError
                // The mapped error keeps the handled state and code of the API error
                val mapped = getPspPaymentMethodListError(error)
                mapped.isHandled = error.isHandled
                mapped.code = error.code
                Result.error(mapped)
            }
            is Result.Cancelled -> Result.Cancelled
        }
    }

    /**
     * Only the token and the name reach the update request. A null name is sent through orEmpty.
     */
    override suspend fun update(paymentCard: PaymentCard): Result<PaymentCard, AddPaymentCardError> =
        pspUpdateRequestComponent.update(paymentCard.token, paymentCard.name.orEmpty())
}
