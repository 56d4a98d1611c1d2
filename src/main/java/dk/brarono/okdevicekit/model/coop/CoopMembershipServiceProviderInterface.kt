/*
 * Declares a coop membership source that can read, save by integer number, delete, and observe
 * under an ObserverKey, each returning a Promise typed Any?, Throwable, Any?.
 */
package dk.brarono.okdevicekit.model.coop

import dk.brarono.componentkit3.Promise

import app.common.ObserverKey

interface CoopMembershipServiceProviderInterface {

    fun coopMembership(): Promise<Any?, Throwable, Any?>

    fun deleteCoopMembership(): Promise<Any?, Throwable, Any?>
    fun saveCoopMembership(membershipNumber: Int): Promise<Any?, Throwable, Any?>
    fun observeCoopMembership(key: ObserverKey): Promise<Any?, Throwable, Any?>
}
