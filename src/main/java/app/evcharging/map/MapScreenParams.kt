/*
 * Holds the car context and the location that the map screen's pane reads.
 */
package app.evcharging.map

import androidx.car.app.CarContext
import dk.brarono.evcharging.shared.entities.EVChargingLocation

class MapScreenParams(val carContext: CarContext, val location: EVChargingLocation) {

}
