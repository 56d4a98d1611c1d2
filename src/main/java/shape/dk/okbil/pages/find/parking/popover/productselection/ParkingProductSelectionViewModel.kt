package shape.dk.okbil.pages.find.parking.popover.productselection

import torsaria.ParkingFlowType

/**
 * The when has no else branch, so a new ParkingMode value will not compile until it is mapped
 * here.
 */
private fun ParkingMode.toFlowType(): ParkingFlowType =
    when (this) {
        ParkingMode.New -> ParkingFlowType.NewParking
        ParkingMode.Restart -> ParkingFlowType.RestartParking
        ParkingMode.Extend -> ParkingFlowType.ExtendParking
    }
