package torsaria.flowcomponents.parking.Start

import dk.brarono.componentkit3.Result2
import dk.brarono.parkingkit.entities.ParkingRequestError
import torsaria.flowcomponents.ParkingStartResponse

/**
 * Define the interface for requesting parking start using camera
 * */
interface CameraParkingStartRequestComponent {
    /**
     * Start the parking session using camera
     *
     * @param cardType the card type used to initiate the payment
     *
     * @param cardToken the card token to use for the parking start request
     *
     * @param vehicleId the vehicle id to define which, if any, vehicle is used
     *
     * @param parkingAreaId the id of the selected parking area
     *
     * @return the result of the parking start request
     * */
    suspend fun startParking(
        cardType: CameraParkingCardType,
        cardToken: String,
        vehicleId: String?,
        parkingAreaId: String
    ): Result2<ParkingStartResponse, ParkingRequestError>
}
