/*
 * Registers a card with the backend in three ways: a shared card or a gift card from an activation
 * code, or a card from its id plus authentication. Each method makes a promise, and inside the
 * async block builds its request entity, turns it into a call through the wrapper, runs it with
 * request, then settles the promise. A defined API error keeps its code. Any other error, or a
 * response lacking a card, becomes an unknown error.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

import api.ApiComponent
import app.bindings.AppConfiguration2 as AppConfiguration
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardResponse
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardWithActivationCodeResponse
import dk.brarono.okbilistkit.entities.payment_methods.RegisterSharedCardWithActivationCodeResponse
import dk.brarono.okbilistkit.entities.payment_methods.RegisterCardWithActivationCodeRequest
import dk.brarono.okbilistkit.entities.payment_methods.RegisterSharedCardWithActivationCodeRequest
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.oknetwork.error.APIDictionaryComponentError

/**
 * The wrapper only builds the calls, while request from ApiComponent runs them and yields the
 * result whose error or value is then read.
 */
class OKCardRegistrationRequestComponent(private val apiComponent: OkWrapper) : ApiComponent(), OKCardComponentV2.OKCardRegistrationRequestInterface {
    override fun registerDigitalOKCard(activationId: String, appConfiguration: AppConfiguration, deviceId: String): Promise<OkCard, OKCardError, Any?> {
        // This promise is returned to the caller and settled from inside the async block, with
        // exactly one of returnError or returnValue on each path.
        val promise = Promise<OkCard, OKCardError, Any?>()
        async {
            val registerRequest = RegisterSharedCardWithActivationCodeRequest(
                    deviceId,
                    activationId,
                    appConfiguration.appConfiguration
            )
            val req = apiComponent.registerSharedCardWithActivationCode(registerRequest)

            val res = request<RegisterSharedCardWithActivationCodeResponse>(req)
            val error = res.errorOrNull
            // The error is checked before the value, so a response carrying an error is never read
            // for a card.
            when {
                error != null -> {
                    if (error is APIDictionaryComponentError.definedApiError)
                        promise.returnError(OKCardError.definedApiError(error.code))
                    else
                        promise.returnError(OKCardError.unknown())
                }

                // A success with no card is still treated as a failure and reported as unknown.
                res.valueOrNull?.card == null -> promise.returnError(OKCardError.unknown())

                else -> {
                    // The not-null assertion relies on the previous branch having already ruled
                    // out a missing card.
                    promise.returnValue(res.valueOrNull?.card!!)
                }
            }

        }
        return promise
    }

    override fun registerGiftcard(activationId: String, appConfiguration: AppConfiguration, deviceId: String): Promise<OkCard, OKCardError, Any?> {
        val promise: Promise<OkCard, OKCardError, Any?> = Promise()
        async {
            val registerRequest = RegisterCardWithActivationCodeRequest(
                    deviceId,
                    activationId,
                    appConfiguration.appConfiguration)
            val req = apiComponent.registerCardWithActivationCode(registerRequest)
            val res = request<RegisterCardWithActivationCodeResponse>(req)
            val error = res.errorOrNull
            // Unlike the other two methods, gift card errors copy isHandled from the API error,
            // but the missing-card case below does not.
            when {
                // The handled state of the API error is carried over to the card error
                error != null -> when(error){
                    is APIDictionaryComponentError.definedApiError -> promise.returnError(OKCardError.definedApiError(error.code).also{cardError -> cardError.isHandled = error.isHandled })
                    else -> promise.returnError(OKCardError.unknown().apply { isHandled = error.isHandled })
                }
                res.valueOrNull?.card != null -> promise.returnValue(res.valueOrNull?.card!!)
                else -> promise.returnError(OKCardError.unknown())
            }
        }
        return promise
    }

    override fun registerOKCard(cardId: String, authentication: String, appConfiguration: AppConfiguration, deviceId: String): Promise<OkCard, OKCardError, Any?> {
        val promise: Promise<OkCard, OKCardError, Any?> = Promise()
        async {
            // Unlike the activation-code requests, this one carries the card id and its
            // authentication between the device id and the configuration.
            val registerRequest = RegisterCardRequest(
                    deviceId,
                    cardId,
                    authentication,
                    appConfiguration.appConfiguration
            )
            val req = apiComponent.registerCard(registerRequest)

            val res = request<RegisterCardResponse>(req)
            val error = res.errorOrNull
            when {
                error != null -> if (error is APIDictionaryComponentError.definedApiError) {
                    val code = error.code
                    // Only this method copies the API error message into errorMessage; the other
                    // two do not set it.
                    promise.returnError(OKCardError.definedApiError(code).apply { errorMessage = error.message })
                } else promise.returnError(
                        OKCardError.unknown()
                )
                res.valueOrNull?.card == null -> promise.returnError(OKCardError.unknown())
                else -> promise.returnValue(res.valueOrNull?.card!!)
            }
        }
        return promise
    }
}
