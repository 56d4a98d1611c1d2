/*
 * Handles a GPS availability result by clearing the pending promise on the model's map state
 * delegate, then adds a GPS permission request only when the result succeeded with false.
 */
package shape.dk.okbil.pages.find

import dk.brarono.componentkit3.Result
import java.io.IOException

class OnResumeGpsResultHandler(public val model: MapViewModel) {
  public suspend operator fun invoke(it: Result<Boolean, IOException>) {
    // This is cleared first, whatever the outcome, so the handled promise is not kept.
    model.mapStateDelegate.currentGPSAvailabilityPromise = null

    when (it) {
      is Result.Success -> {
        // A null or true value does nothing, and failures fall to the empty else branch.
        if (it.valueOrNull != null && it.valueOrNull == false) {
          model.gpsPermissionRequestViewModel.addGPSPermissionRequest()
        }
      }
      else -> {}
    }
}}
