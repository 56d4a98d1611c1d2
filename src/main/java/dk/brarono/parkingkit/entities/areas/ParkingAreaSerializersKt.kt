/*
 * Converts service and prohibited areas into ParkingArea values by positional constructor
 * arguments, stamping the matching area type raw value. The service area passes its serviceMessage
 * third, where the prohibited area passes null, and both pass 0 and nulls for the trailing fields.
 */
@file:JvmName("ParkingAreaSerializersKt")

package dk.brarono.parkingkit.entities.areas

fun ParkingServiceArea.toParkingArea(): ParkingArea =
    ParkingArea(
        id,
        name,
        serviceMessage,
        parkingType,
        geoJson,
        showOnMap,
        physicalId,
        providerName,
        ParkingArea.AreaTypes.information.rawValue,
        providerName,
        isOverlapping,
        null,
        0,
        colorHex,
        null,
        null
    )

fun ProhibitedParkingArea.toParkingArea(): ParkingArea =
    ParkingArea(
        id,
        name,
        null,
        parkingType,
        geoJson,
        showOnMap,
        physicalId,
        providerName,
        ParkingArea.AreaTypes.prohibited.rawValue,
        "",
        isOverlapping,
        null,
        0,
        colorHex,
        null,
        null
    )
