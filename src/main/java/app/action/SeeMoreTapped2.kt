/*
 * A navigation route that carries a charging location id; toString renders it under the
 * seeMoreTapped label.
 */
package app.action

data class SeeMoreTapped2(
    val chargingLocationId: String
) : NavRoute() {
    override fun toString(): String = "seeMoreTapped(chargingLocationId=$chargingLocationId)"
}
