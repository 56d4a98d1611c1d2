/*
 * Wraps a nested NavRoute as a FrontPageAction; equality and hashing delegate entirely to that
 * inner route, and toString embeds the route's own text.
 */
package app.action

class NearbyServices2(val nearByServicesAction: NavRoute) : FrontPageAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NearbyServices2) return false

        if (nearByServicesAction != other.nearByServicesAction) return false

        return true
    }

    override fun hashCode(): Int {
        return nearByServicesAction.hashCode()
    }

    override fun toString(): String {
        return "nearbyServices(nearByServicesAction=$nearByServicesAction)"
    }
}
