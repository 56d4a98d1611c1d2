/*
 * Holds a tapped charging location's id as a NavRoute; equality and hashing use only that id
 * string, so two separate taps on the same location compare equal.
 */
package app.action

class ChargingLocationTapped(val chargingLocationId: String) : NavRoute() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChargingLocationTapped) return false

        if (chargingLocationId != other.chargingLocationId) return false

        return true
    }

    override fun hashCode(): Int {
        return chargingLocationId.hashCode()
    }

    override fun toString(): String {
        return "chargingLocationTapped(chargingLocationId=$chargingLocationId)"
    }
}
