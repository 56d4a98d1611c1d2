/*
 * Handles two user screen clicks, and each does nothing when host is null. A clicked purchase
 * overview opens the dialog for its receipt's concrete type, mostly through the receipt helper's
 * dialog queue. A clicked banner starts either the login flow or the full micro onboarding flow.
 */
package app.compose.ui2

import androidx.lifecycle.viewModelScope

import app.config2.PurchaseOverview
import ui.receipt.RennoFenReceiptDialog
import app.logging2.Logger2

import dialogs.ReceiptDialogKind

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt
import dk.brarono.okbilistkit.entities.receipt.WashReceipt
import dk.brarono.profile.user.ui.UserBannerType

import kotlinx.coroutines.launch

import app.ui.common.BaseActivity2

import ui.receipt.EVChargingReceiptDialog
import ui.receipt.StationReceiptDialog

/**
 * Opens the dialog that fits the clicked receipt.
 */
class ReceiptClickHandler(
    private val viewModel: UserViewModel,
    private val host: BaseActivity2?,
) : (PurchaseOverview) -> Unit {

    override fun invoke(purchaseOverview: PurchaseOverview) {
        // With no host, the click is dropped without any logging.
        host?.let { host ->
            val helper = viewModel.receiptDialogFlowHelper
            val receiptProtocol = purchaseOverview.receipt
            // Handed to the parking presenter and the receipt dialogs; each call launches a
            // receipt sync with the API in viewModelScope. RennoFen receipts get no such callback.
            val onReceiptUpdated: () -> Unit = {
                viewModel.viewModelScope.launch {
                    viewModel.homeDelegate.syncReceiptsWithApi()
                }
            }
            // The first matching branch wins. A receipt of any other type only logs its simple
            // class name and opens nothing.
            when (receiptProtocol) {
                is RennoFenReceipt ->
                    RennoFenReceiptDialog.show(host, receiptProtocol, helper.rennoFenReceiptConfig)

                is ParkingReceipt ->
                    helper.parkingReceiptPresenter.presentParkingReceipt(receiptProtocol, onReceiptUpdated)

                is PumpReceipt -> {
                    // Pump, wash and other receipts share StationReceiptDialog, while EV charging
                    // receipts use their own dialog. Each is enqueued for this host with the
                    // ReceiptDialogKind configuration at user-initiated priority before it is
                    // shown, whereas RennoFen receipts skip the queue and use the helper's config.
                    val dialog = StationReceiptDialog(receiptProtocol, onReceiptUpdated)
                    helper.dialogQueue.forHost(host)
                        .enqueue(helper.dialogConfigurationFactory.create(ReceiptDialogKind), DialogPriority.userInitiated)
                        .show(dialog, true)
                }

                is WashReceipt -> {
                    val dialog = StationReceiptDialog(receiptProtocol, onReceiptUpdated)
                    helper.dialogQueue.forHost(host)
                        .enqueue(helper.dialogConfigurationFactory.create(ReceiptDialogKind), DialogPriority.userInitiated)
                        .show(dialog, true)
                }

                is EVChargingReceipt -> {
                    val dialog = EVChargingReceiptDialog(receiptProtocol, onReceiptUpdated)
                    helper.dialogQueue.forHost(host)
                        .enqueue(helper.dialogConfigurationFactory.create(ReceiptDialogKind), DialogPriority.userInitiated)
                        .show(dialog, true)
                }

                is OtherReceipt -> {
                    val dialog = StationReceiptDialog(receiptProtocol, onReceiptUpdated)
                    helper.dialogQueue.forHost(host)
                        .enqueue(helper.dialogConfigurationFactory.create(ReceiptDialogKind), DialogPriority.userInitiated)
                        .show(dialog, true)
                }

                else ->
                    Logger2.log("Unknown receiptProtocol implementation '${receiptProtocol.javaClass.simpleName}'")
            }
        }
    }
}

/**
 * Handles clicks on the onboarding banner.
 */
class ReceiptBannerHandler(
    private val viewModel: UserViewModel,
    private val host: BaseActivity2?,
) : (UserBannerType) -> Unit {

    /**
     * Login runs the suspending login flow in viewModelScope with the host. Every other banner,
     * consumer or business, starts the full micro onboarding flow whichever step is missing.
     */
    override fun invoke(userBannerType: UserBannerType) {
        host?.let {
            when (userBannerType) {
                UserBannerType.Login -> {
                    viewModel.viewModelScope.launch {
                        viewModel.microOnboardingDialogFlowHelper.startLoginFlow(it)
                    }
                }
                else ->
                    viewModel.microOnboardingFlowComponent.startMicroOnboardingFlow(
                        MicroOnboardingFlowType.FULL,
                    )
            }
        }
    }
}
