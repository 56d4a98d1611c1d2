/*
 * One-method contract that reports a Boolean roaming-and-filtering flag.
 */
package dk.brarono.evcharging.remote.model

interface EVChargingRemoteConfigurationAvailabilityProtocol {
    fun isRoamingAndFilteringEnabled(): Boolean
}
