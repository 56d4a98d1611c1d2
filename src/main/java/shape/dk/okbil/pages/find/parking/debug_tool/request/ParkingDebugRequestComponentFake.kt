/*
 * Answers each debug request at once with a successful Response and never touches the network. It
 * ignores the authorization header, so any value works.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.request

import retrofit2.Response

class ParkingDebugRequestComponentFake  : ParkingDebugRequestComponent {
	override suspend fun getParkedVehicles(
		authorizationHeader: String
	): Response<ParkVehicleResponse> {
		// Every call builds new random data, so repeated loads show different vehicles.
		return Response.success(ParkVehicleResponse.random())
	}

	override suspend fun makeDriveInRequest(
		authorizationHeader: String,
		request: DriveInOutRequest
	): Response<String> {
		// Echoes the registration number so the caller can tell which request the reply answers.
		return Response.success("drive in success for ${request.registrationNumber}")
	}

	override suspend fun makeDriveOutRequest(
		authorizationHeader: String,
		request: DriveInOutRequest
	): Response<String> {
		return Response.success("drive out success for ${request.registrationNumber}")
	}
}
