package app.analytics.flows

import dk.brarono.componentkit3.Promise

/**
 * Gives the EV charging requests the device's public id.
 */
interface DeviceIdProvider {
    fun publicDeviceId(): Promise<String, Throwable, Any?>
}
