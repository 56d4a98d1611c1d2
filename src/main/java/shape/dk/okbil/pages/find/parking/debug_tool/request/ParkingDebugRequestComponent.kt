/*
 * Declares the Retrofit calls of the parking debug tool: a GET that lists whitelisted and parked
 * vehicles, and two POSTs that send the same DriveInOutRequest body to simulate a vehicle driving
 * in or out. Every call sends a Basic Authorization header, which defaults to the companion's
 * shared string unless the caller passes another. Results come wrapped in Retrofit's Response, so
 * HTTP error codes are returned to the caller rather than thrown.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.request

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ParkingDebugRequestComponent {

	@GET("VehicleStatus/WhitelistedAndParkedVehicles")
	suspend fun getParkedVehicles(
		@Header("Authorization")
		authorizationHeader: String = authorizationHeaderStr,
	): Response<ParkVehicleResponse>

	@POST("Vehicle/DriveIn")
	suspend fun makeDriveInRequest(
		@Header("Authorization")
		authorizationHeader: String = authorizationHeaderStr,
		@Body
		request: DriveInOutRequest,
	): Response<String>


	@POST("Vehicle/DriveOut")
	suspend fun makeDriveOutRequest(
		@Header("Authorization")
		authorizationHeader: String = authorizationHeaderStr,
		@Body
		request: DriveInOutRequest,
	): Response<String>

	companion object {

		//Basic base64-encoded-user:pass
		@OptIn(ExperimentalEncodingApi::class)
		val authorizationHeaderStr: String by lazy {
			"Basic " + Base64.encode("YOUR_USERNAME:YOUR_PASSWORD".toByteArray(Charsets.UTF_8))
		}

		// Gives previews a fake that answers without any network.
		fun forPreview(): ParkingDebugRequestComponentFake = ParkingDebugRequestComponentFake()
	}
}
