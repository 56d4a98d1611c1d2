package dk.brarono.okdevicekit.model

import dk.brarono.componentkit3.Promise

interface DeviceRegistrationRequestComponentInterface {
    /**
     * Takes only a token, so no Device or device id is needed to call it.
     */
    fun registerNewDevice(token: String): Promise<Any?, Throwable, Any?>
}
