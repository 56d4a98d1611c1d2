/*
 * Builds Station fixtures with fixed defaults and random identifiers. Callers can switch pumps,
 * wash halls and the phone number on or off, or override the type, id, name, coordinates and
 * facilities.
 */
package dk.brarono.okstationskit.extensions

import dk.brarono.okstationskit.entities.LocationPointInterfaceCreator
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationType
import app.location2.GeoLocation
import app.location2.SimpleLocation
import java.util.UUID
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * Each call draws fresh UUIDs for both addresses and the wash hall phone number, so two results
 * differ even when the arguments are the same.
 */
fun Station.Companion.create(
    type: StationType = StationType.ok,
    id: Int? = null,
    name: String? = null,
    latitude: String? = null,
    longitude: String? = null,
    hasPumps: Boolean = true,
    hasWash: Boolean = true,
    hasPhoneNumber: Boolean = true,
    facilities: List<StationFacility> = listOf(
        StationFacility.fuel,
        StationFacility.wash,
        StationFacility.changingTable,
        StationFacility.adBlue,
        StationFacility.shop
    ),
): Station {
    // Gives four pumps numbered out of order (4, 2, 3, 1), each offering the same two products;
    // hasPumps = false gives an empty list.
    val pumps = if (hasPumps) listOf(
        Station.Pump(
            4, listOf(
                Station.Pump.Product.bf92,
                Station.Pump.Product.bf95
            )
        ),
        Station.Pump(
            2, listOf(
                Station.Pump.Product.bf92,
                Station.Pump.Product.bf95
            )
        ),
        Station.Pump(
            3, listOf(
                Station.Pump.Product.bf92,
                Station.Pump.Product.bf95
            )
        ),
        Station.Pump(
            1, listOf(
                Station.Pump.Product.bf92,
                Station.Pump.Product.bf95
            )
        )
    ) else emptyList()

    // Gives two wash halls numbered 52 and 51, displayed as 2 and 1, with the same hours and with
    // sizes stored as strings that use a decimal comma.
    val washs = if (hasWash) listOf(
        Station.WashHall(
            number = 52,
            displayNumber = 2,
            openingTime = "07:00",
            closingTime = "22:00",
            height = "2,80",
            width = "2,30",
            phoneNumber = null,
            isTaktCarwash = false
        ),
        Station.WashHall(
            number = 51,
            displayNumber = 1,
            openingTime = "07:00",
            closingTime = "22:00",
            height = "2,80",
            width = "2,30",
            phoneNumber = null,
            isTaktCarwash = false
        )
    ) else emptyList()
    // A null id becomes a random value in 1..1000000 inclusive, so ids can clash across fixtures.
    // Null coordinates fall back to fixed strings, and hasPhoneNumber = false gives an empty
    // string rather than null.
    return Station(
        id = id ?: Random.nextInt(1..1000000),
        type = type,
        name = name ?: UUID.randomUUID().toString(),
        address2 = UUID.randomUUID().toString(),
        address1 = UUID.randomUUID().toString(),
        facilities = facilities,
        latitude = latitude ?: "55.1243",
        longitude = longitude ?: "12.3542",
        _pumps = pumps,
        washHalls = washs,
        phoneNumber = if (hasPhoneNumber) UUID.randomUUID().toString() else "",
        washHallPhoneNumber = UUID.randomUUID().toString(),
        locationPointInterfaceCreator = object : LocationPointInterfaceCreator {
            // Wraps the given coordinates in a SimpleLocation without changing them.
            override fun locationPoint(
                latitude: Double,
                longitude: Double,
            ): GeoLocation {
                return SimpleLocation(latitude, longitude)
            }
        }
    )
}
