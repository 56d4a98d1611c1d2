/*
 * Starts a camera parking session over the network and turns the outcome into a parking-specific
 * result. The request runs on the injected dispatcher and goes to one of three API calls, chosen
 * by card type. A successful body is wrapped together with its ETag. Any other response, or any
 * thrown exception, becomes an error built by the two error handlers. That result is then
 * converted, and an error is remapped to a ParkingRequestError, while a success is passed through.
 */
package dk.brarono.okbilistkit.components.models.parking.camera_parking

import app.network.errors.ErrorResult
import app.network.errors.SuccessResult

import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.network.CameraParkingStartAPIService
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.handleOutcome
import dk.brarono.oknetwork.error.NetworkingCoroutines.logError
import dk.brarono.oknetwork.error.toOutcome
import dk.brarono.oknetwork.error.toResult
import dk.brarono.parkingkit.entities.ParkingRequestError

import app.logging2.Logger2 as AppLogger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import torsaria.flowcomponents.ParkingStartResponse
import torsaria.flowcomponents.parking.Start.CameraParkingCardType
import torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent

import api.ApiComponent

/**
 * Implementation of [CameraParkingStartRequestComponent]
 */
class CameraParkingStartRequestComponentImpl(
    private val apiService: CameraParkingStartAPIService,
    private val apiErrorHandler: NetworkErrorHandler,
    private val requestErrorHandler: NetworkErrorHandler2,
    private val ioDispatcher: CoroutineDispatcher
): ApiComponent(), CameraParkingStartRequestComponent {

    override suspend fun startParking(
        cardType: CameraParkingCardType,
        cardToken: String,
        vehicleId: String?,
        parkingAreaId: String
    ): Result2<ParkingStartResponse, ParkingRequestError> = withContext(ioDispatcher) {
        try {
            val request = CameraParkingStartRequest(parkingAreaId, vehicleId, cardToken)
            // This `when` is used as an expression, so it must cover every card type, and a new
            // card type needs its own branch here.
            val response = when (cardType) {
                CameraParkingCardType.OkCard -> apiService.startWithOkCard(request)
                CameraParkingCardType.Dankort -> apiService.startWithDankort(request)
                CameraParkingCardType.PaymentCard -> apiService.startWithPspPaymentCard(request)
            }
            val responseBody = response.body()
            // A successful status whose body is null or not a ParkingStartResponse still falls
            // through to the error branch.
            if (response.isSuccessful && responseBody is ParkingStartResponse) {
                // The ETag header is passed on without its quotes
                val eTag: String? = response.headers().get("ETag")?.replace("\"", "")
                SuccessResult(responseBody, eTag)
            } else {
                val errorResult = apiErrorHandler.handleResponseError(response)
                ErrorResult(errorResult)
            }
        } catch (cause: Exception) {
            logError(cause)
            // The exception is first parsed into an outcome with the API handler's request parser,
            // then resolved using both handlers.
            val errorResult = cause
                .toOutcome(apiErrorHandler.requestErrorParser)
                .handleOutcome(requestErrorHandler, apiErrorHandler)
            ErrorResult(errorResult)
        }
    }.toResult().let { result ->
        when (result) {
            is Result.Success -> result
            is Result.Error -> {
                val error = result.error
                AppLogger.error("Error starting parking: $error")
                // A defined API error keeps its code2, passed both to the factory and to setCode,
                // while any other error becomes an unknown error carrying its generic code.
                val parkingError = when (error) {
                    is APIDictionaryComponentError.definedApiError -> {
                        val definedCode = error.code2
                        ParkingRequestError.definedError(definedCode).apply { setCode(definedCode) }
                    }
                    else -> {
                        ParkingRequestError.unknownError().apply { code = error.code }
                    }
                }
                Result2.Error(parkingError)
            }
        }
    }
}
