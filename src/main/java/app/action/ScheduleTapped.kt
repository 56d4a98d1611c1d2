/*
 * Navigation route for a schedule tap, where the connector id may be null.
 */
package app.action

data class ScheduleTapped(val chargerId: String, val connectorId: Int?) : NavRoute() {
    override fun toString() = "scheduleTapped(chargerId=$chargerId, connectorId=$connectorId)"
}
