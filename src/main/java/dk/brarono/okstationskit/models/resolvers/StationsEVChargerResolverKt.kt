/*
 * Adds the ev facility to a station at most once.
 */
package dk.brarono.okstationskit.models.resolvers

import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationFacility

/**
 * @return Station
 */
internal fun Station.withEVFacility(): Station
{
    if (this.facilities.contains(StationFacility.ev))
        return this
    else
    {
        // Copying to a set drops duplicate facilities, and its insertion order is kept, so ev ends
        // up last.
        val facilities = this.facilities.toMutableSet()
        facilities.add(StationFacility.ev)
        return this.copy(facilities = facilities.toList())
    }
}
