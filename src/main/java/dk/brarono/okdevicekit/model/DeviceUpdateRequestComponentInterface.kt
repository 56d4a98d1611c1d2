/*
 * Declares the requests that change or remove parts of a device record. Each returns a Promise of
 * the Device, except delete, which returns a Promise of Unit and takes a deviceId string.
 */
package dk.brarono.okdevicekit.model

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.CoopMembership
import dk.brarono.okdevicekit.entities.Device

interface DeviceUpdateRequestComponentInterface {
    fun save(sponsorClubId: Int, device: Device): Promise<Device, Throwable, Any?>
    fun save(coopMembership: CoopMembership, device: Device): Promise<Device, Throwable, Any?>
    /**
     * This needs its own name because a second save(Boolean, Device) would clash with the rinse
     * overload below on the JVM signature.
     */
    fun saveNewsletter(isSubscribedToNewsletter: Boolean, device: Device): Promise<Device, Throwable, Any?>
    fun delete(paymentMethodToken: String, deviceId: String): Promise<Unit, Throwable, Any?>
    fun save(isUndercarriageRinseDisabled: Boolean, device: Device): Promise<Device, Throwable, Any?>
    fun deleteCoopMembership(device: Device): Promise<Device, Throwable, Any?>
    fun deleteVehicle(device: Device): Promise<Device, Throwable, Any?>
    fun deleteSponsorClub(device: Device): Promise<Device, Throwable, Any?>
}
