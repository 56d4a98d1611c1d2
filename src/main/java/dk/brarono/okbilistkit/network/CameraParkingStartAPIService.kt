/*
 * Declares three suspend Retrofit POST calls that start a camera parking session. They differ only
 * in endpoint, which is chosen by payment method. All take a CameraParkingStartRequest and return
 * a ParkingStartResponse in a Response wrapper.
 */
package dk.brarono.okbilistkit.network

import dk.brarono.okbilistkit.components.models.parking.camera_parking.CameraParkingStartRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import torsaria.flowcomponents.ParkingStartResponse

interface CameraParkingStartAPIService {

    /**
     * The caller decides which of the three to call; the same request object fits any of them.
     */
    @POST(APIConstants.START_CAMERA_PARKING_WITH_DANKORT)
    suspend fun startWithDankort(
        @Body request: CameraParkingStartRequest
    ): Response<ParkingStartResponse>

    @POST(APIConstants.START_CAMERA_PARKING_WITH_PAYMENT_CARD)
    suspend fun startWithPspPaymentCard(
        @Body request: CameraParkingStartRequest
    ): Response<ParkingStartResponse>

    @POST(APIConstants.START_CAMERA_PARKING_WITH_OK_CARD)
    suspend fun startWithOkCard(
        @Body request: CameraParkingStartRequest
    ): Response<ParkingStartResponse>
}
