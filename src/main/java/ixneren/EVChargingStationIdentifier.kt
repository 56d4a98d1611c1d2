/*
 * Identifies a charging station by its id together with its source; equality and hashing use both
 * fields, so the same id from two different sources gives two distinct identifiers.
 */
package ixneren

import dk.brarono.evcharging.shared.entities.EVSource
import app.evcharging.model.EVIdentifier

class EVChargingStationIdentifier(
    val chargingStationId: EVIdentifier,
    val source: EVSource
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EVChargingStationIdentifier) return false

        if (chargingStationId != other.chargingStationId) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chargingStationId.hashCode()
        // Combines the two field hashes with the multiplier 31, so swapping values between fields
        // changes the hash.
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "EVChargingStationIdentifier(chargingStationId=$chargingStationId, source=$source)"
    }


}
