/*
 * Declares the call that updates a device from an UpdateDeviceRequest and returns a RetroPromise.
 */
package dk.brarono.okbilistkit.components.models.device.pull

import app.network.retrofit.RetroPromise
import dk.brarono.okdevicekit.entities.UpdateDeviceRequest

interface UpdateDevice {

    fun updateDevice(updateDeviceRequest: UpdateDeviceRequest): RetroPromise
}
