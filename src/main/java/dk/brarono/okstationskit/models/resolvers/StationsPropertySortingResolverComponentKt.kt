/*
 * Builds a copy of a station with derived facilities added and its facilities, pumps and wash
 * halls sorted.
 */
package dk.brarono.okstationskit.models.resolvers

import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationType

/**
 * @return Station
 */
internal fun Station.withSortedProperties(): Station
{
    // This is a set, so adding truck or fuel never duplicates an existing entry.
    val facilities = this.facilities.toMutableSet()

    val pumps: List<Station.Pump>
    if (this.type == StationType.truck)
    {
        facilities.add(StationFacility.truck)
        // Truck stations keep only their diesel pumps, sorted by number.
        pumps = this.dieselPumps.sortedBy { it.number }
    }
    else
    {
        // Add fuel if there are any pumps.
        if (this.hasPumps)
            facilities.add(StationFacility.fuel)

        pumps = this.pumps.sortedBy { it.number }
    }

    return this.copy(
            facilities = facilities.sortedBy { f -> f.order },
            _pumps = pumps,
            washHalls = this.washHalls.sortedBy { it.number } )
}
