/*
 * Identifies a tapped connector at a charging location as a NavRoute; both ids must match for two
 * instances to be equal.
 */
package app.action

class ConnectorTapped(val chargingLocationId: String, val connectorId: String) : NavRoute() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectorTapped) return false

        if (chargingLocationId != other.chargingLocationId) return false
        if (connectorId != other.connectorId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chargingLocationId.hashCode()
        // Folds the hashes as 31 × location + connector, so order matters: id hashes 2 and 5 give
        // 67, while 5 and 2 give 157.
        result = 31 * result + connectorId.hashCode()
        return result
    }

    override fun toString(): String {
        return "connectorTapped(chargingLocationId=$chargingLocationId, connectorId=$connectorId)"
    }
}
