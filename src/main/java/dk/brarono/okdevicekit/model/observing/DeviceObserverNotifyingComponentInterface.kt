/*
 * Declares one call that passes an updated Device on to observers and returns nothing.
 */
package dk.brarono.okdevicekit.model.observing

import dk.brarono.okdevicekit.entities.Device

interface DeviceObserverNotifyingComponentInterface {

    fun notifyObserversOfUpdatedDevice(device: Device)
}
