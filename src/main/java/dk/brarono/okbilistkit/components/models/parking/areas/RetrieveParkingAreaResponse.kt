/*
 * Gson model for the parking-area response, mapping the JSON field
 * ParkeringService_Parkeringsomraader to parkingAreas.
 */
package dk.brarono.okbilistkit.components.models.parking.areas

import com.google.gson.annotations.SerializedName
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

class RetrieveParkingAreaResponse(@SerializedName("ParkeringService_Parkeringsomraader") val parkingAreas: List<ParkingAreaProtocol>)
