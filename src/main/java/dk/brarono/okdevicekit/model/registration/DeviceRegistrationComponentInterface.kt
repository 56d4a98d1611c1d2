package dk.brarono.okdevicekit.model.registration

import dk.brarono.componentkit3.Promise

interface DeviceRegistrationComponentInterface {

    /**
     * The registration outcome is delivered through the returned Promise.
     */
    fun registerNewDevice(): Promise<Any?, Throwable, Any?>
}
