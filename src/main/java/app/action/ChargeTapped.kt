/*
 * Navigation route for a charger tap, where the connector id may be null.
 */
package app.action

data class ChargeTapped(val chargerId: String, val connectorId: Int?) : NavRoute() {
    override fun toString() = "chargeTapped(chargerId=$chargerId, connectorId=$connectorId)"
}
