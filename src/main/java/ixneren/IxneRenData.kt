/*
 * Pairs the home station list with the charging station list. Equality compares both lists element
 * by element in order, so equal stations in a different order give unequal values, and the hash
 * combines both list hashes with 31.
 */
package ixneren

import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.entities.EVChargingStation

class IxneRenData(
    val rennoFenStations: List<RennoFenStation>,
    val evChargingStations: List<EVChargingStation>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxneRenData) return false

        // Uses List equality, which needs the same size and equal elements at every index.
        if (rennoFenStations != other.rennoFenStations) return false
        if (evChargingStations != other.evChargingStations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rennoFenStations.hashCode()
        result = 31 * result + evChargingStations.hashCode()
        return result
    }

    override fun toString(): String {
        return "IxneRenData(rennoFenStations=$rennoFenStations, evChargingStations=$evChargingStations)"
    }


}
