/*
 * A front-page action that wraps the route of a selected station; toString labels it station.
 */
package app.action

data class StationSelected(
    val station: NavRoute
) : FrontPageAction() {
    override fun toString(): String = "station(station=$station)"
}
