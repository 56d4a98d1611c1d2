/*
 * Logs the localized message of an error from starting a parking purchase and clears the
 * coordinator's active flow, whatever the error type.
 */
package parking.purchase

import app.logging2.Logger2
import torsaria.UIComponents.ProductPurchaseCoordinatorError

internal class StartParkingErrorHandler(
    private val coordinator: ParkingPurchaseFlowComponent
) {
    suspend operator fun invoke(
        error: ProductPurchaseCoordinatorError
    ) {
        Logger2.debug("[ParkingPurchaseFlowCreatorComponent] [startParking] [ERROR] ${error.localizedMessage}")
        coordinator.activeFlow.clear(true)
    }
}
