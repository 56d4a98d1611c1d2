/*
 * Declares device-side coop membership read, save by integer number and delete, without the
 * observe call of the service provider contract.
 */
package dk.brarono.okdevicekit.model.coop

import dk.brarono.componentkit3.Promise

interface DeviceCoopMembershipComponentInterface {

    fun coopMembership(): Promise<Any?, Throwable, Any?>

    fun saveCoopMembership(membershipNumber: Int): Promise<Any?, Throwable, Any?>

    fun deleteCoopMembership(): Promise<Any?, Throwable, Any?>
}
