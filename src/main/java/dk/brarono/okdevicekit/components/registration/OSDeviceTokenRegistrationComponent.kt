/*
 * Once configured, observes the device id and, on the first notification, tries once to register
 * an OS device token for it. The attempt checks for an existing token, creates or retrieves one,
 * sends it with the device id through the registration request component, and persists the token
 * the request returns. Each step waits for its result and ends the attempt quietly when a result
 * is missing.
 */
package dk.brarono.okdevicekit.components.registration

import app.common.ObserverKey
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.model.OSDeviceTokenRegistrationRequestComponentInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenComponentInterface
import dk.brarono.okdevicekit.model.os_device_token.OSDeviceTokenRegistrationComponentInterface

class OSDeviceTokenRegistrationComponent(
    private val osDeviceTokenRegistrationRequestComponent: OSDeviceTokenRegistrationRequestComponentInterface,
    private val osDeviceTokenComponent: OSDeviceTokenComponentInterface,
    private val deviceComponent: DeviceComponentInterface,
) : Component(), OSDeviceTokenRegistrationComponentInterface {

    private val deviceIdObserverKey = ObserverKey()
    private var deviceIdNotifyingResponse: Any? = null
    private var didTryToRegister = false

    override fun configure() {
        Logger2.log("[OSDeviceTokenRegistrationComponent] [configure]")

        async {
            deviceIdNotifyingResponse = deviceComponent.observeDeviceId(deviceIdObserverKey).onNotification(dispatcher) { deviceId ->
                registerTokenIfNeeded(deviceId = deviceId)
            }
        }
    }

    private suspend fun registerTokenIfNeeded(deviceId: String) {
        Logger2.log("[OSDeviceTokenRegistrationComponent] [registerTokenIfNeeded]")

        // Registration is attempted only once; later device id notifications are ignored
        if (didTryToRegister) {
            return
        }

        // Set before any waiting, so notifications that arrive while this attempt is suspended
        // also return early.
        didTryToRegister = true

        deviceComponent.stopObservingDeviceId(deviceIdObserverKey)

        // Continues only when hasToken yields false; true or a missing result both end the
        // attempt.
        if (osDeviceTokenComponent.hasToken().waitForResult().valueOrNull != false) {
            return
        }

        val token = osDeviceTokenComponent.createOrRetrieveToken()
            .waitForResult()
            .valueOrNull ?: return

        val registeredToken = osDeviceTokenRegistrationRequestComponent.register(osDeviceToken = token, deviceId = deviceId)
            .waitForResult()
            .valueOrNull ?: return

        // Stores the token returned by the registration, not the one created; the persist result
        // is awaited but not checked.
        osDeviceTokenComponent.persistToken(registeredToken)
            .waitForResult()
    }
}
