/*
 * Bound function reference that packs many unrelated zero-argument actions into one class. invoke
 * picks one action by caseId, casts the stored receiver to the type that case expects and calls
 * into it. The caller must pair each caseId with a receiver of the matching type, or the cast
 * throws ClassCastException. Every case returns Unit except 27, which returns a Boolean, and any
 * caseId outside 0 to 28 falls through to the QR presenter branch.
 */
package app.rennofen.help

import androidx.lifecycle.viewModelScope
import app.zenrolio.ZenroLioProductProvider
import app.composables2.VehicleDeleteViewModel
import app.calsalio.AndroidAutoOnboardingViewModel
import app.coroutines.DispatchingSuspendLambda
import app.di2.AppComponent
import app.compose.screens.ServiceDetailsViewModel
import app.galvezo.RennoFenChargingFlowDialog
import app.charger.edit.EditChargerDialog
import app.messages.compose.MessagesSettingsViewModel
import app.outoforder.WarnOutOfOrderDialog
import app.station.RestartDialog
import app.station.card.SecurityTextSmallCard
import component.EVComponentHolder
import connector.ChargerConnectorViewModel
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import dk.brarono.profile.messages.MessagesBottomSheetMode
import ev.filter.ui.BrameZaViewModel
import ev.filter.ui.FilterRequestLambda
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import shape.dk.okbil.pages.find.ev_charging.popover.nfc.EVChargingNfcPopoverCardPresenterImpl
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrPopoverCardPresenterImpl

/**
 * value, receiver, owner, name, signature and flags go unchanged to FunctionReferenceImpl, which
 * keeps receiver for invoke; only caseId, held here, chooses the action.
 */
internal class HelpActionReference(
    value: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val caseId: Int,
) : FunctionReferenceImpl(value, receiver, owner, name, signature, flags), () -> Any {
    override fun invoke(): Any {
        when (caseId) {
            0 -> (receiver as RennoFenHelpDialog).dismiss()
            // promise is nullable, so with no pending promise cases 1 and 2 do nothing; otherwise
            // they resolve it with true or false.
            1 -> (receiver as ZenroLioProductProvider).promise?.returnValue(true)
            2 -> (receiver as ZenroLioProductProvider).promise?.returnValue(false)
            // update retries its copy until its compare-and-set succeeds, so both flags change
            // together and a concurrent update is not lost.
            3 -> (receiver as VehicleDeleteViewModel).uiState.update { it.copy(shouldShowConfirmDialog = false, isVehicleRemoved = true) }
            4 -> (receiver as VehicleDeleteViewModel).uiState.update { it.copy(isVehicleRemoved = false) }
            5 -> (receiver as VehicleDeleteViewModel).deleteVehicle()
            6 -> (receiver as AndroidAutoOnboardingViewModel).startStateObserver()
            7 -> {
                val target = receiver as AndroidAutoOnboardingViewModel
                // The coroutine runs in viewModelScope and is cancelled when the view model is
                // cleared; invoke returns without waiting for it.
                target.viewModelScope.launch(block = DispatchingSuspendLambda(target, null, 16))
            }
            8 -> (receiver as AndroidAutoOnboardingViewModel).resetPaymentSelectionFlow()
            9 -> (receiver as AndroidAutoOnboardingViewModel).startStateObserver()
            10 -> (receiver as RennoFenChargingFlowDialog).dismissAllowingStateLoss()
            11 -> (receiver as RennoFenChargingFlowDialog).dismiss()
            12 -> (receiver as RennoFenChargingFlowDialog).dismissAllowingStateLoss()
            13 -> (receiver as RennoFenChargingFlowDialog).dismissAllowingStateLoss()
            14 -> (receiver as RestartDialog).dismiss()
            15 -> (receiver as RestartDialog).dismiss()
            16 -> (receiver as ServiceDetailsViewModel).fetchingOkCards.value = true
            17 -> (receiver as ServiceDetailsViewModel).fetchingOkCards.value = false
            18 -> (receiver as WarnOutOfOrderDialog).dismiss()
            19 -> (receiver as WarnOutOfOrderDialog).dismiss()
            20 -> (receiver as MessagesSettingsViewModel).uiState.update { it.copy(showMessagesBottomSheet = false) }
            21 -> {
                val target = receiver as MessagesSettingsViewModel
                // Consent is recorded in the repository before the state marks it as given and
                // closes the sheet.
                target.consentRepository.registerConsentDecision(true)
                target.uiState.update { it.copy(isConsentGiven = true, showMessagesBottomSheet = false) }
            }
            22 -> (receiver as MessagesSettingsViewModel).initDialog()
            23 -> (receiver as MessagesSettingsViewModel).uiState.update {
                it.copy(
                    showMessagesBottomSheet = true,
                    bottomSheetMode = MessagesBottomSheetMode.Read
                )
            }
            24 -> (receiver as EditChargerDialog).dismiss()
            25 -> (receiver as EditChargerDialog).dismiss()
            // When the isVisible holder is null, nothing changes.
            26 -> (receiver as SecurityTextSmallCard).isVisible?.set(false)
            27 -> {
                val target = receiver as BrameZaViewModel
                // runBlocking holds the calling thread until FilterRequestLambda finishes; the
                // result is true only when it equals the current filterOptionsState value.
                val options: BrameZaOptions = runBlocking(EmptyCoroutineContext, FilterRequestLambda(target, null, 0))
                return target.filterOptionsState.value == options
            }
            28 -> {
                val target = receiver as ChargerConnectorViewModel
                // The presenter is fetched from the app component's provider on each invocation
                // and cast to its implementation type; a different component or provider result
                // throws ClassCastException.
                val presenter = (EVComponentHolder.component() as AppComponent)
                    .nfcPopoverCardPresenterProvider.get() as EVChargingNfcPopoverCardPresenterImpl
                // The bound reference target::onConnectorUnitId is handed to the presenter as its
                // callback.
                presenter.show(target::onConnectorUnitId)
            }
            else -> {
                val target = receiver as ChargerConnectorViewModel
                val presenter = (EVComponentHolder.component() as AppComponent)
                    .qrPopoverCardPresenterProvider.get() as EVChargingQrPopoverCardPresenterImpl
                presenter.show(target::onConnectorUnitId)
            }
        }
        // Unit is the result for every case except 27, which returns earlier with its comparison.
        return Unit
    }
}
