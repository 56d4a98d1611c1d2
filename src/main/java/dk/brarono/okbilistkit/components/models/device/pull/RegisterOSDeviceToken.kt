/*
 * Declares the call that sends an operating system device token request to the server and returns
 * a RetroPromise for its response.
 */
package dk.brarono.okbilistkit.components.models.device.pull

import app.network.retrofit.RetroPromise
import dk.brarono.okdevicekit.entities.RegisterOSDeviceTokenRequest

interface RegisterOSDeviceToken {
    /**
     * Register a new OS Device token
     */
    fun registerOSDeviceToken(registerOSDeviceTokenRequest: RegisterOSDeviceTokenRequest): RetroPromise
}
