/*
 * Implementation backed by a public mutable flag, so the reported value follows each reassignment.
 */
package dk.brarono.evcharging.remote.model

class FakeAvailability(initValue: Boolean) : EVChargingRemoteConfigurationAvailabilityProtocol {
    var enableRoamingAndFilter: Boolean = initValue
    override fun isRoamingAndFilteringEnabled() = enableRoamingAndFilter
}
