/*
 * Declares the call that registers a new device from a request and returns a RetroPromise for the
 * server's answer.
 */
package dk.brarono.okbilistkit.components.models.device.pull

import app.network.retrofit.RetroPromise
import dk.brarono.okdevicekit.entities.RegisterNewDeviceRequest

interface RegisterDevice {

    /**
     * Register a new Device
     */
    fun registerNewDevice(registerNewDeviceRequest: RegisterNewDeviceRequest): RetroPromise

}
