package shape.dk.okbil.pages.frontpage

import androidx.compose.runtime.State
import app.addvehicle.VehicleSelectInfo
import app.flow.PermissionRequest
import dk.brarono.evcharging.remote.entities.EVChargingStation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState
import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheetState

/**
 * What the front page screen reads and calls: the live view model of the main graph, or the
 * preview model with test data that the debug menu switches to.
 */
interface FrontPageBaseViewModel {
    val uiState: State<FrontPageUiState>
    val whatsNewBottomSheetState: StateFlow<WhatsNewBottomSheetState>
    val isAppDemoModeEnabled: Flow<Boolean>
    val activeTransactionPanelState: ActiveTransactionPanelState
    val activeTransactionPanelActions: ActiveTransactionPanelActions

    fun onModuleAction(action: PermissionRequest)
    fun onMessageClicked(forYouMessage: ForYouMessage)
    fun onSeeMoreMessagesClicked()
    fun onToggleActiveTransactionsPanel()

    // The preview model keeps the defaults below: its state never shows the EV popover, the
    // vehicle selector or the permission and what's-new sheets, and it has no settings, demo mode
    // or permission to change.
    fun onReadMoreMessagesPermissionClicked() {}
    fun onGrantMessagesPermissionClicked() {}
    fun onDismissMessagesPermissionBottomSheet() {}
    fun dismissEVMultipleStationPopover() {}
    fun evMapStationSelected(station: EVChargingStation) {}
    fun onDismissVehicleSelector() {}
    fun onVehicleSelected(vehicle: VehicleSelectInfo) {}
    fun onDismissWhatsNewBottomSheet() {}
    fun onResetWhatsNew() {}
    fun onResetFrontPageSettings() {}
    fun onToggleAppDemoMode() {}
}
