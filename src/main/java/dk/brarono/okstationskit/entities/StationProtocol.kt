/*
 * Defines the shared shape of single and merged stations. It adds two helpers that format the
 * user's distance in meters below 1000 and in kilometers from 1000 up.
 */
package dk.brarono.okstationskit.entities

import app.location2.GeoLocation
import app.bindings.AppContext
import dk.brarono.okstationskit.R
import kotlin.math.roundToInt

interface StationProtocol {
    val id: Int
    val name: String
    val location: GeoLocation
    val phoneNumber: String
    val address1: String
    val address2: String
    val pumps: List<Station.Pump>
    val dieselPumps: List<Station.Pump>
    val hasPumps: Boolean
    val hasDieselPumps: Boolean
    val isHighwayStation: Boolean
    val facilities: List<StationFacility>

    val partnerStationId: Int?
    var lineOfSightDistanceToUser: Double?
    val type: StationType

    val hasWash: Boolean
    val washHalls: List<Station.WashHall>
    val washHallPhoneNumber: String

    val searchString: String
    val hasContactPhoneNumber: Boolean
    val hasShop: Boolean
    val hasChangingTable: Boolean
}

fun StationProtocol.lineOfSightDistanceToUserShortString(): String {
    // A null distance yields an empty string.
    val distance = lineOfSightDistanceToUser ?: return ""

    if (distance < 1000) {
        return "${distance.roundToInt()} m"
    }

    // Example: 1234.0 becomes 1.2 km. String.format uses the default locale, so the decimal
    // separator can be a comma.
    return String.format("%.1f", distance / 1000) + " km"
}

fun StationProtocol.lineOfSightDistanceToUserString(): String {
    val distance = lineOfSightDistanceToUser ?: return ""

    if (distance < 1000) {
        // Uses the same 1000 split with string resources, passing an Int for meters and the
        // kilometer value as a Double.
        return AppContext.getContext().getString(R.string.distance_meters, distance.roundToInt())
    }

    return AppContext.getContext().getString(R.string.distance_kilometers, distance / 1000)
}
