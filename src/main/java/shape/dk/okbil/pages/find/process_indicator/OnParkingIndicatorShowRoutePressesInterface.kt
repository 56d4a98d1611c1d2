package shape.dk.okbil.pages.find.process_indicator

import dk.brarono.parkingkit.entities.VehicleLocationPoint

/**
 * Told when the route button of a parking indicator is pressed, with where the vehicle is parked.
 */
interface OnParkingIndicatorShowRoutePressesInterface {
    fun onClick(vehicleLocation: VehicleLocationPoint)
}
