/*
 * Searches for a vehicle by device id and license plate through the wrapped API client inside
 * async, and returns a promise that is settled later. A private extension on the request result
 * settles the promise with an AddVehicleError when the call failed or gave no value. The search
 * method then returns the value only if one exists. The file also adds an isSuccessful check on
 * ValidationStatus.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import api.ApiComponent

import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okdevicekit.entities.errors.AddVehicleError
import dk.brarono.oknetwork.error.APIDictionaryComponentError

import app.network.retrofit.RetroPromise

class AddVehicleSearchRequestComponent(val apiComponent: OkWrapper) : ApiComponent(), AddVehicleSearchRequestInterface {

    override fun searchVehicle(deviceId: String, licensePlate: String): Promise<AddVehicleSearchResult, Throwable, Any?> {
        val promise = Promise<AddVehicleSearchResult, Throwable, Any?>()

        async {
            val searchRequest = VehicleSearchRequest(deviceId, licensePlate)

            val searchResult = request<AddVehicleSearchResult>(apiComponent.searchVehicle(searchRequest))

            // Any error or missing value is reported here before the value is read below.
            searchResult.handleRequestError(promise)

            val vehicle: AddVehicleSearchResult? = searchResult.valueOrNull

            // Runs only when a value exists, so a missing value leads only to the unknown error
            // set above.
            vehicle?.apply {
                promise.returnValue(this)
            }
        }
        return promise
    }

    /**
     * Any API error becomes definedApiError with the same code, or unknown otherwise, and keeps
     * the original handled flag and message; the returns leave only this function.
     */
    private fun <T, Z> Result<T, APIDictionaryComponentError>.handleRequestError(promise: Promise<Z, Throwable, Any?>) {
        this.errorOrNull?.let {
            val addVehicleError = when (it) {
                is APIDictionaryComponentError.definedApiError -> AddVehicleError.definedApiError(it.code)
                else -> AddVehicleError.unknown
            }

            addVehicleError.isHandled = it.isHandled
            addVehicleError.errorMessage = it.errorMessage

            promise.returnError(addVehicleError)
            return
        }

        // A null value with no error is reported as unknown.
        if (this.valueOrNull == null) {
            promise.returnError(AddVehicleError.unknown)
            return
        }

        (this.valueOrNull as Z?) ?: run {
            promise.returnError(AddVehicleError.unknown)
            return

        }
    }

    internal interface SearchVehicle {
        fun searchVehicle(
            searchVehicleRequest: VehicleSearchRequest
        ): RetroPromise
    }

}

/**
 * True only for the success case; any other status gives false.
 */
fun ValidationStatus.isSuccessful(): Boolean = this == ValidationStatus.success
