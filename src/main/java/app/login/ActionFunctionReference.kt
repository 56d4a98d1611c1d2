/*
 * Runs one of many zero-argument actions from a single callable: the integer kind fixed at
 * construction picks the branch of invoke, and the receiver given to the FunctionReferenceImpl
 * base is cast to the type that branch needs. Branches cover thread checks, dialog dismissal,
 * view-model loads launched in viewModelScope, message and device-token upkeep through
 * ServiceLocator, receipt note and share popovers, and access-group and vehicle-selection state
 * updates. The result is the branch's value: Boolean for the thread checks, and Unit or the called
 * method's result elsewhere.
 */
package app.login

import access_groups.EvAccessGroupViewModel
import access_groups.loadAccessGroups
import accessgroup.DeleteAccessGroupDialogState
import accessgroup.AccessGroupStates
import accessgroup.MultipleLocationsDialogState
import app.payment2.ActionHandler
import android.os.Looper
import tallenor.ui.LoadTalleNorLambda
import tallenor.ui.RalriTecViewModel
import tallenor.ui.ShowOnboardingLambda
import androidx.lifecycle.viewModelScope
import app.compose.ui.MultiLambda
import app.bindings.AppContext
import app.ui.common.BaseActivity2
import app.charger.edit.EditChargerDialog
import composedialogs.ComposeDialogPlaceholder
import dk.brarono.okbilistkit.components.models.user.forgot_password.OrderNewPasswordResult
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote
import dk.brarono.okbilistkit.entities.sponsor_club.createBranchLink
import app.services.AppServices
import app.wash.api.ServiceLocator
import app.ui.lambdas.FaqViewModel
import app.ui.fragments.RennoFenInfoDialog
import app.ui.fragments.MarketingDialog
import java.util.ArrayList
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.Logger2 as AppLog
import app.car.actions.RalriTecMethodsViewModel
import dialogs.FullDialog as NotePopoverStyle
import dialogs.ActionStateDialog as SharePopoverStyle
import app.torrilor.TorriLorStep
import app.receipts2.TorriLor
import app.receipts2.ReceiptNotePopover
import app.receipts2.ReceiptSharePageViewModel
import app.password2.EnterNewPasswordComponent
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleInformationProviderError
import app.compose6.VehicleSelectionNavigationStep

// Bound function reference whose target is chosen by kind.
class ActionFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * A receiver of the wrong type for its kind throws ClassCastException at the cast. Any
     * unmatched kind, including negatives and values above 28, falls to the vehicle-selection
     * cancel branch at the end.
     */
    override fun invoke(): Any? = when (kind) {
        // Nothing happens unless the password is valid and a promise is pending; the component
        // sends the new password with the reset token and answers the pending promise.
        0 -> with(receiver as EnterNewPasswordComponent) { onContinuePressed() }

        // Kinds 1 and 2 tell whether the calling thread belongs to the Firebase background or
        // blocking pool, by a case-sensitive prefix match on the thread name.
        1 -> Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
        2 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
        // True on any thread other than the main looper's thread.
        3 -> !Looper.getMainLooper().isCurrentThread
        4 -> with(receiver as RennoFenInfoDialog) { dismiss() }
        5 -> with(receiver as MarketingDialog) { dismiss() }
        6 -> with(receiver as FaqViewModel) { loadFaq() }
        7 -> with(receiver as RalriTecViewModel) {
            // Kinds 7 and 10 start the same load; launch returns at once and the work continues in
            // viewModelScope, so it is cancelled when the view model is cleared.
            viewModelScope.launch(block = LoadTalleNorLambda(this))
            // Unit is returned so the branch yields Unit rather than the Job from launch.
            Unit
        }
        8 -> with(receiver as RalriTecViewModel) {
            viewModelScope.launch(block = ShowOnboardingLambda(this))
            Unit
        }

        9 -> with(receiver as RalriTecViewModel) { handleResume() }
        10 -> with(receiver as RalriTecViewModel) {
            viewModelScope.launch(block = LoadTalleNorLambda(this))
            Unit
        }

        11 -> {
            val configuration = AppServices.getBackendService().currentAppConfiguration()
            val list = ArrayList<Message>()
            val configurationName = configuration.configurationName
            // Only the "business" configuration gets messages: two Coop campaign messages that
            // differ only in the boolean given to CoopCampaign. For any other name the list stays
            // empty and addMessages receives an empty list.
            if (configurationName != "consumer" && configurationName == "business") {
                val creator = Message.Creator
                list.add(creator.messageForCoopCampaign(CoopCampaign("Coop kampagne starter snart",
                    "Coop kampagne er i gang", true)))
                list.add(creator.messageForCoopCampaign(CoopCampaign("Coop kampagne starter snart",
                    "Coop kampagne er i gang", false)))
            }
            ServiceLocator.instance().messagesComponent().addMessages(list)
            Unit
        }
        12 -> {
            ServiceLocator.instance().messagesComponent().removeAllMessages()
            Unit
        }
        13 -> {
            ServiceLocator.instance().osDeviceTokenComponentProvider.get().clearToken()
            Unit
        }
        // Kinds 14 and 15, like 16 and 17, run the same dismiss on their receiver.
        14 -> with(receiver as ComposeDialogPlaceholder) { dismiss() }
        15 -> with(receiver as ComposeDialogPlaceholder) { dismiss() }
        16 -> with(receiver as EditChargerDialog) { dismiss() }
        17 -> with(receiver as EditChargerDialog) { dismiss() }
        18 -> with(receiver as TorriLorStep) {
            // Nothing happens without transaction data and a transaction id; the id is what the
            // note popover is built from.
            transactionData?.transactionId?.let {
                val popoverComponent =
                    ReceiptNotePopover(TorriLor(it))
                val component = cardHeaderStore.createDialog(
                    AppContext.currentActivity.get()!! as BaseActivity2
                ).createDaldaTra(receiptRepository.create(NotePopoverStyle))
                component.showPopover(popoverComponent, true)
                val note = PurchaseReceiptNote()
                // The new note carries over the current note from receiptStateFlow when one is
                // set; otherwise it is left as constructed.
                if (receiptStateFlow.value.note != null) {
                    note.note = receiptStateFlow.value.note
                }
                // The saved note is shown on the receipt, and the popover is refreshed to show it.
                popoverComponent.addNote(note)
                    .onMainValue { completed ->
                        uiStateFlow.update { state -> state.copy(note = completed.receiptNote.note) }
                        component.scheduleRefresh()
                    }
            }
            Unit
        }

        19 -> with(receiver as TorriLorStep) {
            transactionData?.transactionId?.let {
                // Same guard as kind 18: the share page opens only for a known transaction id.
                val component = ReceiptSharePageViewModel(it)
                val configuration = receiptRepository.create(SharePopoverStyle).apply {
                    // The share dialog differs from the note popover only in its style and the
                    // inputMode set here.
                    inputMode = 16
                }
                cardHeaderStore.createDialog(
                    AppContext.currentActivity.get()!! as BaseActivity2
                ).createDaldaTra(configuration).showPopover(component, true)
            }
            Unit
        }

        20 -> with(receiver as TorriLorStep) {
            // With no popoverVisibility holder, nothing is changed.
            popoverVisibility?.set(false)
            Unit
        }

        21 -> with(receiver as TorriLorStep) {
            val club = sponsorClub
            if (club == null) {
                AppLog.log("Sponsor club is null")
            } else {
                // Without a sponsor club only a log line is written; otherwise the value given to
                // the createBranchLink callback is passed to a new ActionHandler of kind 17.
                club.createBranchLink { ActionHandler(17)(it) }
            }
            Unit
        }

        22 -> with(receiver as RalriTecMethodsViewModel) {
            val value = uiState.value
            // finishEvents fires only when no payment method is selected and the other payment
            // methods are null or empty; selectedCardId is cleared in every case.
            if (value.selectedPaymentMethod == null) {
                if (value.otherPaymentMethods.isNullOrEmpty()) {
                    finishEvents.tryEmit(Unit)
                }
            }
            selectedCardId.value = null
            Unit
        }

        23 -> (receiver as EvAccessGroupViewModel).refresh()
        24 -> with(receiver as EvAccessGroupViewModel) {
            val accessGroupIdentifier = uiState.value.deleteAccessGroupDialogState.accessGroupIdentifier
            // The delete runs in a coroutine while the dialog state is replaced at once with the
            // same identifier and false, so that update does not wait for the delete.
            viewModelScope.launch { deleteAccessGroup(accessGroupIdentifier) }
            searchState.update {
                DeleteAccessGroupDialogState(it.accessGroupIdentifier, false)
            }
        }
        25 -> with(receiver as EvAccessGroupViewModel) {
            val mainScreenState = accessGroupState
            // The state becomes Loading before the load coroutine starts, so observers see Loading
            // first.
            mainScreenState.update { it.copy(AccessGroupStates.Loading) }
            // this@with passes the view model, not the coroutine scope that this refers to inside
            // launch.
            viewModelScope.launch { loadAccessGroups(this@with) }
            Unit
        }

        26 -> with(receiver as EvAccessGroupViewModel) {
            navigator.close(null)
            Unit
        }
        27 -> with(receiver as EvAccessGroupViewModel) {
            onboardingState.update {
                // The dialog state is reset to empty values; only compactOrganizationLogoLink is
                // kept from the previous state.
                MultipleLocationsDialogState(false, "", null, it.compactOrganizationLogoLink, emptyList(), null)
            }
        }

        28 -> with(receiver as VehicleSelectionNavigationStep) {
            // Only the filter text is cleared; the rest of the vehicle list state is kept.
            vehicleListState.update { it.copy(filterText = "") }
        }

        else -> with(receiver as VehicleSelectionNavigationStep) {
            // A pending promise is answered with a cancelled error; with none pending nothing
            // happens.
            pendingPromise?.returnError(OKCardVehicleInformationProviderError.cancelled())
            Unit
        }
    }
}
