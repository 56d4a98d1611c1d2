package dk.brarono.okstationskit.extensions

import dk.brarono.okstationskit.entities.LocationPointInterfaceCreator
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationType
import geo.LocationPoint
import java.util.UUID
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * Builds a sample Station. Omitted arguments get fixed or random values, so two calls differ in
 * id, name, city, address and website.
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
    // Four pumps listed as 4, 2, 3, 1, not sorted, each offering bf92 and bf95.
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

    // Two wash halls, ids 52 and 51, that differ only in id and entry lane. Prices are strings
    // with a comma decimal separator.
    val washs = if (hasWash) listOf(
        Station.WashHall(
            id = 52,
            entryLane = 2,
            morningOpen = "07:00",
            eveningClose = "22:00",
            shortProgramDkk = "2,80",
            longProgramDkk = "2,30",
            specialProgramDkk = null,
            offersPremieumProgram = false
        ),
        Station.WashHall(
            id = 51,
            entryLane = 1,
            morningOpen = "07:00",
            eveningClose = "22:00",
            shortProgramDkk = "2,80",
            longProgramDkk = "2,30",
            specialProgramDkk = null,
            offersPremieumProgram = false
        )
    ) else emptyList()
    return Station(
        id = id ?: Random.nextInt(1..1000000),
        type = type,
        name = name ?: UUID.randomUUID().toString(),
        city = UUID.randomUUID().toString(),
        address = UUID.randomUUID().toString(),
        facilities = facilities,
        latitude = latitude ?: "55.1243",
        longitude = longitude ?: "12.3542",
        pumps = pumps,
        washHalls = washs,
        phoneNumber = if (hasPhoneNumber) UUID.randomUUID().toString() else "",
        website = UUID.randomUUID().toString(),
        locationPointCreator = object : LocationPointInterfaceCreator {
            override fun locationPoint(
                latitude: Double,
                longitude: Double,
            ): LocationPoint {
                // Wraps the given coordinates unchanged.
                return LocationPoint(latitude, longitude)
            }
        }
    )
}
