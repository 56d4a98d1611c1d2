/*
 * Wraps a nested NavRoute as a FrontPageAction; equality and hashing delegate wholly to that inner
 * route, and toString embeds its text.
 */
package app.action

class RemoteCharging2(val remoteCharging: NavRoute) : FrontPageAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteCharging2) return false

        if (remoteCharging != other.remoteCharging) return false

        return true
    }

    override fun hashCode(): Int {
        return remoteCharging.hashCode()
    }

    override fun toString(): String {
        return "remoteCharging(remoteCharging=$remoteCharging)"
    }
}
