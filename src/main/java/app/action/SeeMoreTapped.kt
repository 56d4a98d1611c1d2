/*
 * Navigation route for a see-more tap, where the connector id may be null.
 */
package app.action

data class SeeMoreTapped(val chargerId: String, val connectorId: Int?) : NavRoute() {
    override fun toString() = "seeMoreTapped(chargerId=$chargerId, connectorId=$connectorId)"
}
