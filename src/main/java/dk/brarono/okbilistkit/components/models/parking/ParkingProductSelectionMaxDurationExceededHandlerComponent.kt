/*
 * Adds the area's maximum parking time to a max-duration error and passes the result to the error
 * handler. exceededMaxDuration returns at once and does its work in an async block. It stops
 * silently if the error is already handled, the area list fails, no area has the id, the match is
 * not a ParkingArea, or its maximum is null. Otherwise it builds the message and waits for
 * recoverFromErrorReversed.
 */
package dk.brarono.okbilistkit.components.models.parking

import dk.brarono.componentkit3.Component
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.R
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.ParkingRequestError
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import resources.ResourceProvider
import torsaria.flowcomponents.parking.product_selection.ParkingProductSelectionMaxDurationExceededHandlerProtocol

class ParkingProductSelectionMaxDurationExceededHandlerComponent(
  private val errorHandler: Marker,
  private val parkingAreasComponent: ParkingAreasComponentProtocol,
  private val resourceProvider: ResourceProvider
) : Component(),
  ParkingProductSelectionMaxDurationExceededHandlerProtocol {
  override fun exceededMaxDuration(
    parkingAreaId: String,
    error: ParkingRequestError.definedError
  ) {
    async {
      if(error.isHandled) return@async
      // Loads the whole area list and blocks on it; a failed or null result ends the work.
      val parkingAreas = parkingAreasComponent.parkingAreas().waitForResult().valueOrNull as List<ParkingAreaProtocol>? ?: return@async
      val parkingAreaProtocol = parkingAreas.find { it.id == parkingAreaId } ?: return@async
      val parkingArea = parkingAreaProtocol as? ParkingArea ?: return@async
      val resolved = parkingArea.maxDurationMinutes ?: return@async
      // The message takes the maximum duration in whole hours
      val maxDurationLocalizedString = resourceProvider.getFormattedString(R.string.max_time_parking_err_msg,
        resolved / 60)
      // For example, a message "Too long" becomes "Too long " followed by the localized text.
      val errorMessage = if(error.message != null) "${error.message} $maxDurationLocalizedString" else maxDurationLocalizedString
      (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(HandleableException().apply {
        // Always false here, since handled errors returned earlier.
        this.isHandled = error.isHandled
        this.errorMessage = errorMessage
        this.code = error.code
      }).waitForResult()
    }
  }
}
