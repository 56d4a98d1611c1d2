/*
 * Contract for the EV charging error UI: a state flow that drives the error bottom sheet, plus
 * handlers for the force-stop and dismiss actions.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.ev

import kotlinx.coroutines.flow.StateFlow

internal interface EVChargingErrorViewModel {

    val errorBottomSheetState: StateFlow<ErrorBottomSheetUiState>

    fun onForceStopChargingClicked()
    fun onErrorBottomSheetDismiss()

}
