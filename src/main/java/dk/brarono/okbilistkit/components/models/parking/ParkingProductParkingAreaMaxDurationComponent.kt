/*
 * Resolves a parking area's maximum parking duration in minutes as a promise. maxDurationFor runs
 * inside promiseAsync and blocks on the area lookup by id. It then maps that result: a ParkingArea
 * yields its maxDurationMinutes, cancellation passes through, and all other outcomes become an
 * unknown max-duration error.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingArea
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionParkingAreaMaxDurationComponentInterface
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionParkingAreaMaxDurationError

class ParkingProductParkingAreaMaxDurationComponent(
  private val parkingAreasComponent: ParkingAreasComponentProtocol,
) : Component(), ParkingTransactionParkingAreaMaxDurationComponentInterface {

  override fun maxDurationFor(parkingAreaId: String): Promise<Any?, Throwable, Any?> = promiseAsync {
    val promise = parkingAreasComponent.parkingAreaWithId(parkingAreaId)
    when (val result = promise.waitForResult()) {
      is Result.Success -> {
        // A successful lookup whose value is null or is not a ParkingArea takes the unknown-error
        // branch.
        val parkingArea = result.value as? ParkingArea
        if (parkingArea != null) {
          // The minutes are passed through unchanged, so a null maximum still counts as success.
          Result.success(parkingArea.maxDurationMinutes)
        } else {
          Result.error(
            ParkingTransactionParkingAreaMaxDurationError.unknown()
          )
        }
      }

      is Result.Error -> {
        error(ParkingTransactionParkingAreaMaxDurationError.unknown())
      }

      is Result.Cancelled -> {
        // Cancellation is forwarded as cancelled rather than being turned into an error.
        Result.cancelled()
      }

      else -> {
        error(ParkingTransactionParkingAreaMaxDurationError.unknown())
      }
    }
  }
}
