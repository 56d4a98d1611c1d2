/*
 * Deleting a vehicle clears the delete-loading flag on every path and signals eventChannel only
 * after a successful delete; adding a vehicle waits for settings.addVehicle to finish.
 */
package app.soltatro

import app.logging2.Logger2
import kotlinx.coroutines.flow.update

internal suspend fun EditVehicleViewModel.deleteVehicleAction() {
    try {
        // A missing vehicle and a thrown exception both end with the flag cleared and no event
        // sent.
        val vehicle = vehiclesComponent.vehicleWithId(vehicleId).waitForResult().valueOrNull
        if (vehicle == null) {
            Logger2.log("Vehicle with id $vehicleId not found; cannot delete")
            clearDeleteLoading()
        } else {
            editVehicleComponent.deleteVehicle(vehicle)
            clearDeleteLoading()
            eventChannel.offer(Unit)
        }
    } catch (ex: Exception) {
        Logger2.logError(ex)
        clearDeleteLoading()
    }
}

internal suspend fun EditVehicleViewModel.addVehicleAction() {
    settings.addVehicle().waitForResult()
}

/**
 * update applies the change atomically, so writes from other coroutines are not lost.
 */
private fun EditVehicleViewModel.clearDeleteLoading() = uiState.update { it.copyWithDeleteLoading(isDeleteLoading = false) }
