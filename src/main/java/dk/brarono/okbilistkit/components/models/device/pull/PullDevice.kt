/*
 * Declares the call that requests one device and returns a RetroPromise for its response.
 */
package dk.brarono.okbilistkit.components.models.device.pull

import app.network.retrofit.RetroPromise
import dk.brarono.okdevicekit.entities.PullDeviceRequest

interface PullDevice {
    fun pullDevice(pullDeviceRequest: PullDeviceRequest): RetroPromise
}
