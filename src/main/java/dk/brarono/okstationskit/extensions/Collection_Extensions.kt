package dk.brarono.okstationskit.extensions

import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.StationType
import app.location2.GeoLocation
import app.logging2.Logger2.AutoStartLogger

fun List<StationProtocol>.filter(facility: StationFacility) = filter { it.facilities.contains(facility) }

fun List<StationProtocol>.inProximity(userLocation: GeoLocation) = filter { it.location.isInProximity(userLocation) }

fun List<Station>.mergedToMegaStations(): List<StationProtocol> {

    // Nothing to merge when no station has a partner
    if (!this.any { it.partnerStationId != null }) {
        AutoStartLogger.debug("Aborting merging to mega stations since there are no stations with a partnerStationId")
        // Returns the input list itself, unchanged.
        return this
    }

    // Save the truck's and total count before we filter
    val totalNoOfStations = this.size
    val totalNoOfTrucks = this.filter { it.type == StationType.truck }.size

    val stationsWithPartner = this.filter { (it.partnerStationId != null) }
    val trucks = this.filter { it.type == StationType.truck }

    // Find the pairs
    val megaStations = stationsWithPartner.mapNotNull { station ->
        val partnerId = station.partnerStationId
        if (partnerId != null) {
            // Only a partner whose type is truck forms a pair. A partner id with no matching truck
            // leaves the station unmerged.
            val truck = trucks.firstOrNull { it.id == partnerId }
            val pair = if (truck != null) {
                MegaStation(station, truck)
            }else {
                null
            }
            pair
        }else {
            null
        }
    }
    // Filter and merge
    val mergedList =  this.mapNotNull { station ->
        val mergedStation = megaStations.firstOrNull { it.id == station.id }
         when {
            // If we have a matching mega station, return it
            mergedStation != null -> mergedStation
            // Stations already merged as the secondary of a mega station are excluded
            megaStations.any { it.secondary.id == station.id } && megaStations.isNotEmpty()  -> {
                // A truck already taken as a mega station's secondary is dropped, so it appears
                // only inside the pair. If two stations name the same truck, both get a pair with
                // it.
                null
            } else -> station
        }
    }

    // Log
    AutoStartLogger.debug("Before (trucks: $totalNoOfTrucks, stations: $totalNoOfStations) After (trucks: ${mergedList.filter { it.type == StationType.truck }.size}, stations: ${mergedList.size}, mega: ${megaStations.size})")

    // Input order is kept. For example, station A partnered to truck T gives the mega station in
    // A's place, and T is removed.
    return mergedList
}
