/*
 * Navigation route holding a charging location id, printed as remoteCharging(...).
 */
package app.action

data class RemoteCharging(val chargingLocationId: String) : NavRoute() {
    override fun toString() = "remoteCharging(chargingLocationId=$chargingLocationId)"
}
