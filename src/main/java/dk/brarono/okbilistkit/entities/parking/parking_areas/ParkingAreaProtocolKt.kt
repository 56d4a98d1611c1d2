/*
 * Extension checks on ParkingAreaProtocol that only give real answers for concrete ParkingArea
 * instances. Any other implementation yields false or null. providerAreaIdValuesMatch relies on
 * both canParkWithApp and the private providerAreaId normaliser.
 */
@file:JvmName("ParkingAreaProtocolKt")

package dk.brarono.okbilistkit.entities.parking.parking_areas

import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

fun ParkingAreaProtocol.canParkWithApp(): Boolean {
    return when (this) {
        is ParkingArea -> {
            (this.areaType == ParkingArea.AreaTypes.paid.rawValue)
        }

        else -> {
            false
        }
    }
}

/**
 * Returns true for any positive initialFreeMinutes, for example 30. Zero or a negative value gives
 * false.
 */
fun ParkingAreaProtocol.isParkingDiscRequired(): Boolean {
    val parkingArea = (this as? ParkingArea) ?: return false
    return parkingArea.initialFreeMinutes > 0
}

private fun ParkingAreaProtocol.providerAreaId(): String? {
    val parkingArea = (this as? ParkingArea) ?: return null
    val providerAreaId = parkingArea.providerAreaId ?: return null
    // An empty id is turned into null, so two empty ids never count as a match.
    if (providerAreaId.isEmpty()) return null
    return providerAreaId
}

fun ParkingAreaProtocol.providerAreaIdValuesMatch(otherParkingArea: ParkingAreaProtocol): Boolean {
    if (!this.canParkWithApp() || !otherParkingArea.canParkWithApp()) return false
    if (this.providerAreaId() == null || otherParkingArea.providerAreaId() == null) return false

    return (this.providerAreaId() == otherParkingArea.providerAreaId())
}
