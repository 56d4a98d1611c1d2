/*
 * Maps a parking product and its area to the confirm screen's UI data. Camera-parking areas get
 * the Automatic variant and all other areas get the Normal variant.
 */
@file:JvmName("ParkingConfirmViewModelKt")

package shape.dk.okbil.pages.find.parking.popover.confirm

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import torsaria.flowcomponents.ParkingProduct

/**
 * Only the Normal variant carries the product's endTime. A missing provider name or physical id
 * becomes an empty string, so the UI data never holds null for those labels.
 */
internal fun ParkingProduct.toParkingConfirmInfo(parkingArea: ParkingAreaProtocol): ParkingConfirmUiData =
    when {
        parkingArea.isAutomaticCameraParking -> {
            ParkingConfirmUiData.Automatic(
                parkingAreaName = parkingArea.name,
                zoneName = parkingArea.providerName ?: "",
                zoneCode = parkingArea.physicalId ?: "",
                zoneColor = parkingArea.areaColor,
            )
        }
        else -> {
            ParkingConfirmUiData.Normal(
                parkingAreaName = parkingArea.name,
                zoneName = parkingArea.providerName ?: "",
                zoneCode = parkingArea.physicalId ?: "",
                zoneColor = parkingArea.areaColor,
                endTime = endTime
            )
        }
    }
