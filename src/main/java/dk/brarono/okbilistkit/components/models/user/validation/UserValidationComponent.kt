package dk.brarono.okbilistkit.components.models.user.validation

import app.errors.ErrorHandlerComponent
import app.errors.HandledErrorDecision
import app.errors.Marker
import app.errors.RetryEvent
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.tracking.UserTrackingProviderProtocol
import dk.brarono.okbilistkit.components.models.user.UserValidationProviderInterface
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.entities.user.CreateInitializationValidationResult
import dk.brarono.okdevicekit.model.user.UserValidationDeviceIdProviderInterface

class UserValidationComponent(

        private val requestComponent: UserValidationRequestInterface,
        private val errorHandler: Marker,
        private val validateProvider: UserValidationProviderInterface,
        private val userValidationDeviceIdProvider: UserValidationDeviceIdProviderInterface,
        private val trackingProvider: UserTrackingProviderProtocol

) : Component(), UserValidationComponentInterface {

    //region User Validation
    override fun validateUser(userToken: String): Promise<Unit, Throwable, Any?> {
        val promise: Promise<Unit, Throwable, Any?> = Promise()
        async {
            acquireValidation(userToken, promise)
        }
        return promise
    }

    /**
     * Order matters: set up the provider, get the initialization result, then validate with it.
     * Each failure settles the promise with an error and stops.
     */
    private suspend fun acquireValidation(userToken: String, promise: Promise<Unit, Throwable, Any?>) {
        validateProvider.setup()
        val initializationValidationPromise = Promise<CreateInitializationValidationResult, Throwable, Any?>()
        initializationValidation(initializationValidationPromise)
        val result = initializationValidationPromise.waitForResult()


        val initializationValidation = result.valueOrNull
        // A failed initialization without a typed error falls back to unknown.
        if (initializationValidation == null) {
            val initializationError = result.errorOrNull as UserValidationError?
            if (initializationError != null) {
                promise.returnError(initializationError)
            } else {
                promise.returnError(UserValidationError.unknown())
            }
            return
        }

        val validationPromise = validateProvider.validateUser(initializationValidation)
        val validationResult = validationPromise.waitForResult()
        when (val validationResultType = validationResult) {
            is Result.Success -> {
                trackingProvider.trackUserValidationSuccess()
                promise.returnValue(Unit)
                return
            }
            else -> {
                val validationError = validationResultType.errorOrNull as UserValidationError?
                if (validationError == null) {
                    promise.returnError(UserValidationError.unknown())
                    return
                }

                // Cancelled errors are returned directly. Other errors first go through reversed
                // recovery, and the original error is returned whatever recovery yields.
                when(validationError) {
                    is UserValidationError.cancelled -> {
                        promise.returnError(validationError)
                        return
                    }
                    else -> {
                        val errorPromise = (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(validationError)
                        errorPromise.waitForResult()
                        promise.returnError(validationError)
                        return
                    }
                }

            }
        }
    }

    /**
     * Gets the device id, then requests an initialization result for it. A retry decision from the
     * error handler repeats the whole sequence, including the device id lookup.
     */
    private suspend fun initializationValidation(promise: Promise<CreateInitializationValidationResult, Throwable, Any?>) {
        val deviceIdPromise = userValidationDeviceIdProvider.deviceId()
        val deviceIdResult = deviceIdPromise.waitForResult()
        val deviceId = deviceIdResult.valueOrNull
        if (deviceId == null) {
            // Marked not handled, unlike the cancelled error returned after recovery below.
            promise.returnError(UserValidationError.unknown().apply {
                setHandled(false)
            })
            return
        }

        val registeredCardPromise = requestComponent.initializeValidation(deviceId)
        val registeredCardPromiseResult = registeredCardPromise.waitForResult()

        val requestError = registeredCardPromiseResult.errorOrNull as UserRequestError?
        if (requestError == null) {
            // A response with neither an error nor a value still counts as unknown.
            registeredCardPromiseResult.valueOrNull?.let {
               promise.returnValue(it)
            } ?: promise.returnError(UserValidationError.unknown())
            return
        }

        // An already handled request error is not passed to recovery again; it becomes unknown and
        // keeps its handled flag as true.
        if(requestError.isHandled()) {
            promise.returnError(UserValidationError.unknown().apply {
                setHandled(requestError.isHandled())
            })
            return
        }

        val errorRecoveryPromise = (errorHandler as ErrorHandlerComponent).recoverFromError(requestError)
        val errorRecoveryResult = errorRecoveryPromise.waitForResult()
        val errorResult = errorRecoveryResult.valueOrNull
        if(errorResult != null) {
            // Only a HandledErrorDecision carrying a RetryEvent retries. Any other decision
            // becomes cancelled and is marked handled.
            if(errorResult is HandledErrorDecision && errorResult.decision is RetryEvent) {
                initializationValidation(promise)
            } else {
                promise.returnError(UserValidationError.cancelled().apply {
                    setHandled(true)
                })
            }
        } else {
            promise.returnError(UserValidationError.unknown())
        }
    }

    /**
     * Follows the same handled check and retry rules as initializationValidation, here for sending
     * the token, data and challenge.
     */
    private suspend fun registerValidation(userToken: String, dataString: String, challenge: String, promise: Promise<Unit, Throwable, Any?>) {
        val registeredCardPromise = requestComponent.registerValidation(userToken, dataString, challenge)
        val registeredCardPromiseResult = registeredCardPromise.waitForResult()

        val requestError = registeredCardPromiseResult.errorOrNull as UserRequestError?
        if (requestError == null) {
            promise.returnValue(Unit)
            return
        }

        if(requestError.isHandled()) {
            promise.returnError(UserValidationError.unknown().apply {
                setHandled(requestError.isHandled())
            })
            return
        }

        val errorRecoveryPromise = (errorHandler as ErrorHandlerComponent).recoverFromError(requestError)
        val errorRecoveryResult = errorRecoveryPromise.waitForResult()
        val errorResult = errorRecoveryResult.valueOrNull
        if(errorResult != null) {
            if(errorResult is HandledErrorDecision && errorResult.decision is RetryEvent) {
                registerValidation(userToken, dataString, challenge, promise)
            } else {
                promise.returnError(UserValidationError.cancelled().apply {
                    setHandled(true)
                })
            }
        }
    }
    //endregion
}
