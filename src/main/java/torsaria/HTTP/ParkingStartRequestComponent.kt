/*
 * Starts a parking session through an API component for either of two card kinds. Each start
 * method builds a request object from its arguments and turns the price into a JSON string with
 * the shared gson instance. It then passes the API call's promise to performRequest inside
 * promiseAsync. performRequest suspends until the call finishes and returns a Result holding
 * either the ParkingStartResponse body or a ParkingRequestError.
 */
package torsaria.HTTP

import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Response
import torsaria.flowcomponents.ParkingStartRequestComponentProtocol
import torsaria.flowcomponents.ParkingStartResponse

class ParkingStartRequestComponent(apiCreator: APIDictionaryComponentCreatorInterface) : Component(),
    ParkingStartRequestComponentProtocol {

    /**
     * Created once when the component is constructed and used by both start methods.
     */
    private val apiComponent = apiCreator.create(true)
    /**
     * Used only to turn the ParkingPrice into a JSON string, with any Date fields written in this
     * pattern, which ends in a numeric zone offset such as +0100. It is a public var, so replacing
     * it changes how later price strings are built.
     */
    var gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()

    /**
     * Extension on the raw API promise that suspends until the promise settles and then converts
     * the outcome. mapper runs only for a non-null body, so each caller decides the success value.
     */
    private suspend fun <T> Promise<Any?, Throwable, Any?>.performRequest(mapper: (T) -> Result<T, ParkingRequestError>): Result<T, ParkingRequestError> {
        // The promise result is cast without a check to a Result of a Retrofit Response or an
        // APIDictionaryComponentError, so a result of any other shape fails here with a
        // ClassCastException.
        val httpResponse = this.waitForResult() as Result<Response<T>, APIDictionaryComponentError>
        val exception = httpResponse.errorOrNull
        if (exception != null) {
            // Only definedApiError keeps its code2 in the mapped error, and every other API error
            // becomes unknownError.
            val mappedError = when (exception) {
                is APIDictionaryComponentError.definedApiError ->
                    ParkingRequestError.definedError(exception.code2)
                else -> ParkingRequestError.unknownError()
            }
            // Copies the handled flag, message and code across, so callers see the same details
            // the API error carried.
            mappedError.isHandled = exception.isHandled
            mappedError.errorMessage = exception.errorMessage
            mappedError.code = exception.code
            return Result.error(mappedError)
        }
        val response = httpResponse.valueOrNull
        // A missing response or a null body falls through to the generic unknownError below.
        val body = response?.body()
        if (body != null) {
            return mapper(body)
        }

        return Result.error(ParkingRequestError.unknownError())
    }

    override fun startParkingOKCard(
        cardToken: String,
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        freeMinutesUsed: Boolean,
        coopMembershipId: Int?
    ): Promise<Any?, Throwable, Any?> = promiseAsync {
        Logger2.autoStartLogger.log("Starting parking in area ${price.parkingAreaId})")
        // Coordinates are sent as strings in Double.toString form, so 55.5 becomes "55.5", and a
        // null coordinate stays null.
        val parkingStartRequest = ParkingStartRequest(
            cardToken = cardToken,
            vehicleId = vehicleId,
            vehicleLocationLatitude = vehicleLocationLatitude?.toString(),
            vehicleLocationLongitude = vehicleLocationLongitude?.toString(),
            userLocationLatitude = userLocationLatitude?.toString(),
            userLocationLongitude = userLocationLongitude?.toString(),
            priceJsonString = gson.toJson(price),
            isFreeParkingTimeUsed = freeMinutesUsed,
            coopMembershipId = coopMembershipId
        )

        val request = apiComponent.startParkingOKCard(parkingStartRequest)
        // The mapper wraps the body unchanged, so the promise resolves with a ParkingStartResponse
        // or a ParkingRequestError.
        return@promiseAsync request.performRequest { response: ParkingStartResponse -> Result.success(response) }
    }

    override fun startParkingPaymentCard(
        cardToken: String,
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        freeMinutesUsed: Boolean,
        coopMembershipId: Int?
    ): Promise<Any?, Throwable, Any?> {
        // Unlike startParkingOKCard, this logs outside the async block, when the method is called.
        Logger2.autoStartLogger.log("Starting parking in area ${price.parkingAreaId}")
        return promiseAsync {
            // Uses the same arguments and conversions as startParkingOKCard, packed into
            // ParkingStartRequestPaymentCard and sent through
            // apiComponent.startParkingPaymentCard.
            val parkingStartRequest = ParkingStartRequestPaymentCard(
                cardToken = cardToken,
                vehicleId = vehicleId,
                vehicleLocationLatitude = vehicleLocationLatitude?.toString(),
                vehicleLocationLongitude = vehicleLocationLongitude?.toString(),
                userLocationLatitude = userLocationLatitude?.toString(),
                userLocationLongitude = userLocationLongitude?.toString(),
                priceJsonString = gson.toJson(price),
                isFreeParkingTimeUsed = freeMinutesUsed,
                coopMembershipId = coopMembershipId
            )

            val request = apiComponent.startParkingPaymentCard(parkingStartRequest)
            return@promiseAsync request.performRequest { response: ParkingStartResponse -> Result.success(response) }
        }
    }
}
