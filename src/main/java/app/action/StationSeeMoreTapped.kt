/*
 * A navigation route that pairs a numeric station id with a nested see-more route; toString names
 * both under the seeMoreTapped label.
 */
package app.action

data class StationSeeMoreTapped(
    val stationId: Int,
    val stationSeeMoreAction: NavRoute
) : NavRoute() {
    override fun toString(): String =
        "seeMoreTapped(stationId=$stationId, stationSeeMoreAction=$stationSeeMoreAction)"
}
