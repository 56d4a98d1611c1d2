/*
 * Converts EV charging locations, stations and home chargers into PointOfInterest entries that all
 * share one given arrival threshold. EV locations take their key from their source, while stations
 * and home chargers each get one fixed key.
 */
@file:JvmName("AppArrivalPointsOfInterestComponentKt")

package dk.brarono.okbilistkit.components.models.arrival

import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okarrivalkit.publics.ArrivalThreshold
import dk.brarono.okarrivalkit.publics.PointOfInterest
import dk.brarono.okarrivalkit.publics.PointOfInterestKey
import dk.brarono.okstationskit.entities.StationProtocol
import app.location2.SimpleLocation

private fun EVChargingLocation.toPointsOfInterestEVCharging(arrivalThreshold: ArrivalThreshold): PointOfInterest {
    return PointOfInterest(
        id = this.locationId.value,
        key = this.source.toPointOfInterestKey(),
        location = SimpleLocation(latitude, longitude),
        arrivalThreshold = arrivalThreshold
    )
}

/**
 * Grouping keeps each source apart: two OK locations and one Roaming location give evLocation with
 * two entries and evRoaming with one, while an empty list gives an empty map with no EV key.
 */
fun List<EVChargingLocation>.asToPointsOfInterestMap(arrivalThreshold: AppArrivalThreshold): Map<PointOfInterestKey, List<PointOfInterest>> {
    return this.map { it.toPointsOfInterestEVCharging(arrivalThreshold) }.groupBy { it.key }
}

/**
 * Every station gets the okStation key, its id as text and its own location unchanged.
 */
fun List<StationProtocol>.toPointsOfInterestStation(arrivalThreshold: ArrivalThreshold): List<PointOfInterest> {
    return this.map {
        PointOfInterest(
            id = it.id.toString(),
            key = PointOfInterestKey.okStation,
            location = it.location,
            arrivalThreshold = arrivalThreshold
        )
    }
}

/**
 * Every home station gets the rennoFen key. Its location is rebuilt from its latitude and longitude.
 */
fun List<RennoFenStation>.toPointOfInterestHomeCharger(arrivalThreshold: ArrivalThreshold): List<PointOfInterest> {

    return this.map {
        PointOfInterest(
            id = it.id.value,
            key = PointOfInterestKey.rennoFen,
            location = SimpleLocation(it.latitude, it.longitude),
            arrivalThreshold = arrivalThreshold
        )
    }
}
