/*
 * Records the NavRoute a charging guide was shown from, as a NavRoute itself; equality and hashing
 * defer to source, so they follow whatever equality that route defines.
 */
package app.action

class ChargingGuidePresented(val source: NavRoute) : NavRoute() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChargingGuidePresented) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "chargingGuidePresented(source=$source)"
    }
}
