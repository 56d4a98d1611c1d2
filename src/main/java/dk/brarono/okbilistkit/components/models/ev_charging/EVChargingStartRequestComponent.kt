/*
 * Sends the requests that start and then finalize an EV charging session through the injected
 * EVEndpointWrapper, and turns each network result into a success value or an
 * EVChargingStartRequestError on a Promise. initiate builds an InitiateChargerRequest from the
 * caller's arguments, the app configuration and the public device id, then passes the decoded
 * response to handleInitiateResult, which resolves the promise. finalize sends the charging token
 * with an optional pin code and card token, and resolves with true or a mapped error. Both do
 * their work inside async and return the promise at once, so callers must wait on it.
 * startCharging and startChargingMobilePay throw instead of doing any work.
 */
package dk.brarono.okbilistkit.components.models.ev_charging

import api.ApiComponent
import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import app.evcharging.model.EVIdentifier
import app.network.retrofit.RetroPromise
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVPrice
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.components.models.ev_charging.network.EVEndpointWrapper
import dk.brarono.okbilistkit.components.models.ev_charging.network.qualifers.EVServiceV4Qualifier
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.FreeEVChargingStartRequest
import dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start.InitChargerResponse
import dk.brarono.okbilistkit.entities.device.DeviceIdProviderComponentProtocol
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.ErrorCodes
import torsaria.flowcomponents.ev.requests.EVChargingInitiated
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestComponentProtocol
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestError
import torsaria.flowcomponents.ev.requests.finalize.CardDTO
import torsaria.flowcomponents.ev.requests.finalize.FinalizeChargerRequest
import torsaria.flowcomponents.ev.requests.finalize.RecurringPaymentDTO
import torsaria.flowcomponents.ev.requests.init.AppTypeDTO
import torsaria.flowcomponents.ev.requests.init.InitiateChargerRequest
import torsaria.flowcomponents.ev.requests.init.MobilePayDTO
import torsaria.flowcomponents.ev.requests.init.OKChargingOptionsDTO
import torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO
import torsaria.flowcomponents.ev.requests.init.RoamingPriceVersionDTO
import torsaria.flowcomponents.station.pump.PaymentMethodType
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class EVChargingStartRequestComponent(
    private val deviceIdProvider: DeviceIdProviderComponentProtocol,
    private val appConfigurationComponent: AppConfigurationComponent,
    @EVServiceV4Qualifier
    internal val service: EVEndpointWrapper
) : EVChargingStartRequestComponentProtocol, ApiComponent() {

    /**
     * Shape of the remote calls for starting a charge: each takes a request DTO and returns a
     * RetroPromise, which is unwrapped later with request or waitForResult rather than returned
     * decoded.
     */
    interface EVChargingStartCharging {
        fun initialize(request: InitiateChargerRequest): RetroPromise
        fun startFreeEVCharging(request: FreeEVChargingStartRequest): RetroPromise
        fun finalize(request: FinalizeChargerRequest): RetroPromise
    }

    /**
     * Evaluated on every read: it blocks until the provider answers, and turns a failed or null
     * result into an AssertionError, so the value is never null.
     */
    private val publicDeviceId: String
        get() = deviceIdProvider.publicDeviceId().blockForResult().valueOrNull
                ?: throw AssertionError("Getting publicDeviceId should never fail")

    /**
     * This component does not support this flow: every call throws UnsupportedOperationException
     * before any request is built.
     */
    override suspend fun startCharging(
        chargerId: EVIdentifier,
        connectorId: Int,
        priceId: Int,
        priceVersion: String,
        okCardToken: String?,
        pincode: String?,
        odometer: Int?,
        vehicle: String,
        coopMembershipId: Int?,
        sponsorClubId: Int?,
        paymentMethodType: PaymentMethodType,
        appRedirectUrl: String?
    ): Promise<Any?, Throwable, Any?> = throw UnsupportedOperationException("Only supported in the [OKEVChargingStartRequestComponent]")

    /**
     * Throws in the same way as startCharging.
     */
    override suspend fun startChargingMobilePay(chargingToken: String): Promise<Any?, Throwable, Any?> = throw UnsupportedOperationException("Only supported in the [OKEVChargingStartRequestComponent]")

    /**
     * The returned promise is still pending when this returns; handleInitiateResult resolves it
     * once the initialize call completes.
     */
    override fun initiate(
        evseId: String,
        chargingToken: String,
        cardToken: String,
        paymentProvider: PaymentProviderDTO,
        chargingSource: EVSource,
        priceVersion: String,
        priceId: Int,
        redirectUri: String?,
        odometer: Int?,
        vehicle: String?,
        coopMembershipId: Int?,
        sponsorClubId: Int?
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()

        async {
            // The configuration is used only to derive the app type, and the cast requires the
            // injected component to also be an AppConfigurationProvider, otherwise a
            // ClassCastException is thrown inside the async block.
            val configuration = (appConfigurationComponent as AppConfigurationProvider).currentAppConfiguration()

            // Only one of the roaming and ok blocks is filled, depending on the source; for
            // example, source OK with priceId 12 gives ok = OKChargingOptionsDTO(12) and roaming =
            // null, and priceVersion is not sent.
            val roamingPriceVersion = if (chargingSource == EVSource.Roaming) RoamingPriceVersionDTO(
                priceVersion, priceId
            ) else null

            val okChargingOptions = if (chargingSource == EVSource.OK) OKChargingOptionsDTO(
                priceId
            ) else null

            // Convert evseId to uppercase if it isn't already
            val id = evseId.uppercase(Locale.ROOT)

            // The source is sent as its enum name, and a MobilePay block is attached only when a
            // redirectUri was given.
            val initiateRequest = InitiateChargerRequest(
                chargingToken = chargingToken,
                evseId = id,
                friendlyDeviceId = publicDeviceId,
                appType = AppTypeDTO.from(configuration),
                cardToken = cardToken,
                odometer = odometer,
                personOrVehicleIdentifier = vehicle,
                coopMembershipNumber = coopMembershipId,
                sponsorAgreementNum = sponsorClubId, // nullable
                paymentProvider = paymentProvider,
                mobilePay = redirectUri?.let { MobilePayDTO(it) },
                chargingSource = chargingSource.name,
                roaming = roamingPriceVersion,
                ok = okChargingOptions
            )

            val retroPromise = service.initialize(initiateRequest)
            // request decodes the response into a Result, and handleInitiateResult then settles
            // the outer promise from it.
            handleInitiateResult(request<InitChargerResponse>(retroPromise), promise)
        }

        return promise
    }

    /**
     * Every branch settles the promise exactly once, either with EVChargingInitiated or with an
     * EVChargingStartRequestError built from the network error.
     */
    private fun handleInitiateResult(
        result: Result<InitChargerResponse, APIDictionaryComponentError>,
        promise: Promise<Any?, Throwable, Any?>
    ) = when (result) {
        is Result.Error -> {
            when (result.error) {
                is APIDictionaryComponentError.definedApiError -> {
                    // The error code2 is used both to choose the defined error and as its stored
                    // code.
                    with(result.error as APIDictionaryComponentError.definedApiError) {
                        val error = EVChargingStartRequestError.definedAPIError(code2)
                        error.errorMessage = errorMessage
                        error.setCode(code2)
                        promise.returnError(error)
                    }
                }
                is APIDictionaryComponentError.deserializationError -> {
                    // A body that could not be decoded is marked unhandled, so a later error
                    // handler still processes it.
                    val error = EVChargingStartRequestError.malformedResponseBody()
                    error.isHandled = false
                    error.errorMessage = result.error.errorMessage
                    promise.returnError(error)
                }
                is APIDictionaryComponentError.definedApiErrorWithData -> {
                    with(result.error as APIDictionaryComponentError.definedApiErrorWithData) {
                        promise.returnError(
                            if (data is EVPrice) {
                                EVChargingStartRequestError.priceError(data as EVPrice).also {
                                    it.code = code
                                    it.errorMessage = errorMessage
                                    it.isHandled = false
                                }
                            } else {
                                EVChargingStartRequestError.undefined().also {
                                    it.code = code
                                    it.isHandled = isHandled
                                    it.errorMessage = errorMessage
                                }
                            }
                        )
                    }
                }
                else -> {
                    // Any other error kind becomes an undefined error that copies the code, the
                    // handled flag and the message.
                    val error = EVChargingStartRequestError.undefined()
                    error.code = result.error.code
                    error.isHandled = result.error.isHandled
                    error.errorMessage = result.error.errorMessage
                    promise.returnError(error)
                }
            }
        }

        is Result.Success -> {
            val initiateChargerResponse = result.value
            // Success needs both a body and a reservation amount; a missing redirectUri is allowed
            // and gives a null URL in EVChargingInitiated.
            val reservationAmount = initiateChargerResponse?.reservationAmount

            if (initiateChargerResponse != null && reservationAmount != null) {
                // A redirectUri that is not a valid URL is reported as a malformed response body.
                try {
                    val uri = initiateChargerResponse.redirectUri?.let { URL(it) }
                    val data = EVChargingInitiated(reservationAmount, uri)
                    promise.returnValue(data)
                } catch (e: MalformedURLException) {
                    val error = EVChargingStartRequestError.malformedResponseBody()
                    error.isHandled = false
                    promise.returnError(error)
                }

            } else {
                // A success result with no body or no reservation amount is still reported as an
                // unhandled undefined error.
                val error = EVChargingStartRequestError.undefined()
                error.isHandled = false
                promise.returnError(error)
            }
        }
        is Result.Cancelled -> promise.returnError(
            EVChargingStartRequestError.undefined()
        )
    }

    /**
     * Finalizes the session named by chargingToken and resolves with true on success.
     */
    override fun finalize(
        chargingToken: String,
        pinCode: String?,
        cardToken: String?
    ): Promise<Any?, Throwable, Any?> {

        val promise = Promise<Any?, Throwable, Any?>()

        async {

            // Both parts are optional: a card block is sent only when there is a pin code, and a
            // recurring payment only when there is a card token, so the request can carry neither.
            val recurringPayment = cardToken?.let { RecurringPaymentDTO(it) }
            val cardDTO = pinCode?.let { CardDTO(it) }

            val request = FinalizeChargerRequest(
                chargingToken = chargingToken,
                card = cardDTO,
                recurringPayment = recurringPayment
            )
            val finalizeServicePromise = service.finalize(request)

            // The success value is ignored, and a null result from waitForResult is mapped to an
            // undefined error.
            when (val finalizePromiseResult = finalizeServicePromise.waitForResult()) {
                is Result.Success -> {
                    promise.returnValue(true)
                }
                is Result.Error -> {
                    // The when has no else branch, so it must list every subtype of
                    // APIDictionaryComponentError: decoding failures become decodingError, most
                    // API and transport failures become definedAPIError with a code from
                    // ErrorCodes.toErrorCode, and unknown errors become undefined.
                    val error = when (val error = finalizePromiseResult.error as APIDictionaryComponentError) {
                        is APIDictionaryComponentError.deserializationError -> {
                            EVChargingStartRequestError.decodingError().also {
                                it.code = error.code
                                it.errorMessage = error.message
                            }
                        }
                        is APIDictionaryComponentError.apiError,
                        is APIDictionaryComponentError.definedApiError,
                        is APIDictionaryComponentError.definedApiErrorWithData,
                        is APIDictionaryComponentError.networkError,
                        is APIDictionaryComponentError.noCertificateTransparencyError,
                        is APIDictionaryComponentError.notConnectedToInternet,
                        is APIDictionaryComponentError.notModified -> {
                            EVChargingStartRequestError.definedAPIError(
                                ErrorCodes.toErrorCode(
                                    error
                                )
                            ).also {
                                it.setCode(error.code)
                                it.errorMessage = error.message
                            }
                        }
                        is APIDictionaryComponentError.unknownError -> {
                            EVChargingStartRequestError.undefined().also {
                                it.code = error.code
                                it.errorMessage = error.message
                            }
                        }
                    }
                    promise.returnError(error)
                }
                is Result.Cancelled -> {
                    // Unlike initiate, where a cancellation becomes an undefined error, here a
                    // cancellation cancels the outer promise.
                    promise.cancel()
                }
                null -> {
                    promise.returnError(EVChargingStartRequestError.undefined())
                }
            }
        }

        return promise
    }
}
