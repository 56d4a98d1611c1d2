/*
 * Confirms that a finished price job still holds for the vehicle used at parking start, and
 * refetches the price when the vehicle differs. validatePrice runs inside promiseAsync on a copy
 * of the job. An unfinished job or a missing price fails, and a matching vehicle id returns the
 * stored price. Otherwise a fresh price request is built from the creator and awaited.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import java.util.Date
import kotlin.math.abs
import torsaria.flowcomponents.parking.price.ParkingPriceJob
import torsaria.flowcomponents.parking.price.ParkingProductSelectionPriceRequestComponentCreatorProtocol

class ParkingStartPriceValidationComponent(
    val parkingPriceRequestComponentCreator: ParkingProductSelectionPriceRequestComponentCreatorProtocol
) : Component(), ParkingStartPriceValidationComponentProtocol {

    override fun validatePrice(
        job: ParkingPriceJob,
        parkingAreaId: String,
        endTime: Date,
        vehicle: Vehicle,
        freeMinutesUsed: Boolean
    ): Promise<ParkingPrice, Throwable, Any?> {
        return promiseAsync {
            val currentJob = job.copy()
            if (!currentJob.isDone) {
                val error = ParkingStartPriceValidationError.incompleteJob()
                error.isHandled = false
                return@promiseAsync error(error)
            }

            val currentPrice = currentJob.parkingPrice ?: run {
                val error = ParkingStartPriceValidationError.invalidParkingPrice()
                error.isHandled = false
                return@promiseAsync error(error)
            }

            // A job with no selected vehicle gives a null id here, so a refetch follows unless
            // vehicle.id is also null.
            if (vehicle.id == currentJob.currentSelectedVehicle?.id) {
                return@promiseAsync success(currentPrice)
            }

            // Refetch the parking price with new vehicle
            val result = parkingPriceRequestComponentCreator.createWith(
                parkingAreaId,
                freeMinutesUsed
            )
                .create()
                .price(endTime, vehicle.id)
                .waitForResult() as Result<ParkingPrice, Throwable>

            // waitForResult blocks this async block until the request settles, and its result is
            // cast to a Result of ParkingPrice.
            when (result) {
                is Result.Success -> {
                    // Equal totals succeed with the refetched price rather than the stored one.
                    if (currentPrice.priceTotal == result.value.priceTotal) {
                        return@promiseAsync success(result.value)
                    } else {
                        // Gaps up to 1.0 are tolerated. A stored 20.0 against a refetched 20.8
                        // differs by 0.8 and succeeds with the new price, while 21.5 differs by
                        // 1.5 and fails with parkingPriceChanged carrying it.
                        if (abs(currentPrice.priceTotal - result.value.priceTotal) > 1.0) {
                            val error = ParkingStartPriceValidationError.parkingPriceChanged(result.value)
                            error.isHandled = false
                            return@promiseAsync error(error)
                        } else {
                            return@promiseAsync success(result.value)
                        }
                    }

                }
                is Result.Error -> {
                    // The failure must be a ParkingRequestError, and it is replaced by
                    // priceAPIError wrapping it.
                    val parkingError = result.error as ParkingRequestError
                    return@promiseAsync error(
                        parkingError.replace<ParkingStartPriceValidationError>(ParkingStartPriceValidationError.priceAPIError(parkingError))
                    )
                }
                is Result.Cancelled -> Result.cancelled()
            }
        }
    }
}
