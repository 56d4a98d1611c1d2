/*
 * Registers a vehicle, picked from a search result, for a device. It copies the result's fields
 * into a registration request and sends it through the wrapped API client inside async. The
 * promise is returned at once and settled later. API errors are mapped to AddVehicleRequestError
 * cases, a missing value becomes unknown, and otherwise the decoded response is returned. The
 * nested RegisterVehicle interface describes a call that takes a registration request and gives a
 * RetroPromise.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import app.network.retrofit.RetroPromise

import api.ApiComponent

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.oknetwork.error.APIDictionaryComponentError

class AddVehicleRequestComponent(val apiComponent: OkWrapper) : ApiComponent(), AddVehicleRequestInterface {
    override fun addVehicle(deviceId: String, vehicle: VehicleSearchResult): Promise<AddVehicleResponse, Throwable, Any?> {
        val promise = Promise<AddVehicleResponse, Throwable, Any?>()

        async {
            val registerVehicle = RegisterVehicleRequest(deviceId,
                    vehicle.getRegistrationNumberStatus,
                    vehicle.registrationNumber,
                    vehicle.brand,
                    vehicle.model,
                    vehicle.type,
                    vehicle.length,
                    vehicle.width,
                    vehicle.height,
                    vehicle.weight,
                    vehicle.colorName,
                    vehicle.vehicleVariant,
                    vehicle.powerType,
                    vehicle.productionYear,
                    false)

            // The result is checked for an error first; only when there is none is its value read.
            val registerVehicleResult = request<AddVehicleResponse>(apiComponent.registerVehicle(registerVehicle))

            registerVehicleResult.errorOrNull?.let {
                val addVehicleError = when (it) {
                    is APIDictionaryComponentError.definedApiError -> {
                        when (it.code) {
                            // API codes for a license plate that has already been added
                            10050, 10051 -> AddVehicleRequestError.vehicleWithSameLicensePlateAlreadyAdded()
                            else -> AddVehicleRequestError.definedApiError(it.code)
                        }
                    }
                    else -> AddVehicleRequestError.unknown()
                }

                // The mapped error keeps the API error's handled flag and message; for example,
                // code 10051 becomes vehicleWithSameLicensePlateAlreadyAdded but shows the same
                // message.
                addVehicleError.isHandled = it.isHandled
                addVehicleError.errorMessage = it.errorMessage

                promise.returnError(addVehicleError)
                // Leaving the async block here keeps the promise from also being given a value, so
                // it is settled once.
                return@async
            }

            val addVehicleResponse = registerVehicleResult.valueOrNull

            // A missing value with no error is still reported as a failure, as unknown.
            if (addVehicleResponse == null) {
                promise.returnError(AddVehicleRequestError.unknown())
                return@async
            }

            promise.returnValue(addVehicleResponse)
        }

        return promise
    }

    internal interface RegisterVehicle {
        fun registerVehicle(registerVehicleRequest: RegisterVehicleRequest): RetroPromise
    }
}
