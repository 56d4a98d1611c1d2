package dk.brarono.okdevicekit.model.coop

import dk.brarono.componentkit3.Promise

import app.common.ObserverKey

/**
 * Every membership operation returns a Promise, so callers read results through it rather than
 * directly.
 */
interface CoopMembershipServiceProviderInterface {

    fun coopMembership(): Promise

    fun deleteCoopMembership(): Promise
    fun saveCoopMembership(membershipNumber: Int): Promise
    fun observeCoopMembership(key: ObserverKey): Promise
}
