/*
 * Registers a new device by getting an OS device token, sending it through the registration
 * request component and, on success, caching the device, persisting the token and notifying
 * observers before resolving with the device. A failed request is tracked through the metrics
 * component and resolves with the same error. Each appIdAlreadyUsed failure clears the stored app
 * identification and raises a counter. When the counter reaches the limit, an app deprecation
 * screen is presented and a flag is set that makes every later call fail at once. The counter and
 * flags are instance fields, so their values carry over between calls on the same object.
 */
package dk.brarono.okdevicekit.components.registration

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.AppDeprecation
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.DeviceRegistrationError
import dk.brarono.okdevicekit.model.DeviceRegistrationRequestComponentInterface
import dk.brarono.okdevicekit.model.appdeprecation.AppDeprecationPresenterInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationClearingComponentInterface
import dk.brarono.okdevicekit.model.metrics.AppMetricsTrackingInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface
import dk.brarono.okdevicekit.model.registration.DeviceRegistrationComponentInterface

import app.logging.AuthInterceptorProvider

import app.logging2.Logger2

class DeviceRegistrationComponent(
    private val deviceRegistrationRequestComponent: DeviceRegistrationRequestComponentInterface,
    private val osDeviceTokenComponent: OSDeviceTokenComponentInterface,
    private val deviceCacheWriteComponent: DeviceCacheWriteInterface,
    private val appIdentificationClearingComponent: AppIdentificationClearingComponentInterface,
    private val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface,
     private val appMetricsTrackingComponent: AppMetricsTrackingInterface,
    private val appDeprecationPresenter: AppDeprecationPresenterInterface,
    private val firebaseCrashlyticsLogger: AuthInterceptorProvider
): Component(), DeviceRegistrationComponentInterface {

    /**
     * Set only after a device is both registered and cached, and reported in the metrics map of
     * later failures to show whether this instance already registered once.
     */
    private var didRegisterDeviceInCurrentRuntime = false

    /**
     * Counts appIdAlreadyUsed failures across calls on this instance; no code here resets it, not
     * even a later successful registration.
     */
    private var appIdAlreadyUsedErrorCounter = 0
    private val maximumAllowedTries: Int = 5

    /**
     * Once true, registerNewDevice returns an appIdAlreadyUsed error without requesting a token or
     * contacting the registration component.
     */
    private var deviceIsBlockedAndDeprecationScreenIsPresented: Boolean = false

    override fun registerNewDevice(): Promise<Device, DeviceError, Any?> =
        promiseAsync {
            Logger2.debug("[DeviceKT] [registerNewDevice]")
            if (deviceIsBlockedAndDeprecationScreenIsPresented) {
                Logger2.debug("[DeviceKT] [registerNewDevice] device Is blocked and appdeprecation screen is presented")
                return@promiseAsync error(DeviceError.registrationError(DeviceRegistrationError.appIdAlreadyUsed(10036)))
            }
            // Blocks on the token promise; a null value, including one from an error result, makes
            // requireNotNull throw an IllegalArgumentException instead of returning a DeviceError.
            val token = requireNotNull(osDeviceTokenComponent.createOrRetrieveToken().waitForResult().valueOrNull) { "Creating or retrieving a token should never fail." }

            val registrationResult = deviceRegistrationRequestComponent.registerNewDevice(token = token).waitForResult()
            val deviceError = registrationResult.errorOrNull
            if (deviceError == null) {
                val device = registrationResult.valueOrNull
                // A result with neither an error nor a value is treated as an unknown registration
                // error.
                if (device == null) {
                    Logger2.debug("[DeviceKT] [registerNewDevice] Device registration failed.")
                    return@promiseAsync error(DeviceError.registrationError(DeviceRegistrationError.unknown))
                }
                Logger2.debug("[DeviceKT] [registerNewDevice] Registered new device")
                // If caching fails, the call fails with unknown before the runtime flag is set,
                // the token is persisted or observers are notified, so observers only hear of
                // cached devices.
                deviceCacheWriteComponent.persist(device)
                    .waitForResult().errorOrNull?.let {
                        Logger2.debug("[DeviceKT] [registerNewDevice] Failed to cache device, $it")
                        return@promiseAsync error(DeviceError.registrationError(DeviceRegistrationError.unknown))
                    }

                didRegisterDeviceInCurrentRuntime = true
                // The token is stored only after a successful registration and cache; this call
                // waits for the result but ignores it.
                osDeviceTokenComponent.persistToken(token).waitForResult()
                deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
                return@promiseAsync success(device)
            }

            if (deviceError is DeviceError.registrationError && deviceError.error is DeviceRegistrationError.appIdAlreadyUsed){//appIdAlreadyUsed (10036)
                Logger2.debug("[DeviceRegistrationComponent] [registerNewDevice] clearing app id due to error 10036")
                appIdentificationClearingComponent.clearCache().waitForResult()
                appIdAlreadyUsedErrorCounter +=1
                firebaseCrashlyticsLogger.log("[DeviceKT] [registerNewDevice] clearing app id due to DeviceRegistrationError.appIdAlreadyUsed (10036): appIdAlreadyUsedErrorCounter: $appIdAlreadyUsedErrorCounter")
                Logger2.debug("[DeviceKT] [registerNewDevice] appIdAlreadyUsedErrorCounter :  $appIdAlreadyUsedErrorCounter")
                // Uses equality, so the block fires exactly on the fifth failure: failures one to
                // four only clear the app id, the fifth sets the block flag and presents
                // newAppIdBlock, and later calls stop at the early return above.
                if (appIdAlreadyUsedErrorCounter == maximumAllowedTries) {
                    deviceIsBlockedAndDeprecationScreenIsPresented = true
                    appDeprecationPresenter.present(AppDeprecation.newAppIdBlock)
                    firebaseCrashlyticsLogger.log("[DeviceKT] [registerNewDevice] the app is blocked due to DeviceRegistrationError.appIdAlreadyUsed (10036) was executed $maximumAllowedTries times")
                }
            }
            // Turns the error into a short string for metrics, so an appIdAlreadyUsed carrying
            // code 10036 becomes "10036" and DeviceError.unknown becomes "unknown".
            val tError = when(deviceError) {
                is DeviceError.unknown -> "unknown"
                is DeviceError.definedApiError -> deviceError.code.toString()
                is DeviceError.invalidDevice -> deviceError.code.toString()
                is DeviceError.registrationError -> {
                    when(deviceError.error) {
                        is DeviceRegistrationError.unknown -> "registrationError: unknown"
                        is DeviceRegistrationError.appIdAlreadyUsed -> {
                            Logger2.debug("[DeviceKT] [registerNewDevice] clearing app id due to error 10036")
                            deviceError.error.code.toString()
                        }
                    }
                }
            }
            val tMappair = Pair("registrationType", "newDevice")
            // Each failed request is tracked with the registration type, the error string and the
            // runtime registration flag; the early returns above are not tracked.
            val tMap = hashMapOf<String, Any>(tMappair, Pair("error", tError), Pair("didRegisterDeviceInCurrentRuntime", didRegisterDeviceInCurrentRuntime))
            appMetricsTrackingComponent.trackError(deviceError, tMap)
            Logger2.debug("[DeviceKT] [registerNewDevice] Device registration failed $deviceError.")
            // The original error is passed through unchanged, including on the call that triggers
            // the block.
            return@promiseAsync error(deviceError)
        }

}
