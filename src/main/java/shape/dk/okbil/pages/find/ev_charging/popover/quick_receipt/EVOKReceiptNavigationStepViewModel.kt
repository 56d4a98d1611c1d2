/*
 * Backs a receipt card step in the EV charging purchase flow on top of ReceiptDetailViewModel.
 * transaction() passes the payment data to the inherited setTorriLor and returns the inherited
 * receiptCompletePromise, which only dismiss() resolves, with completed. Resuming the card records
 * a receipt screen visit and queues a receipts store task. A dismissed sheet goes to
 * handleBackPressEvent, which here neither hides anything nor completes the promise.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt

import app.action.EventDispatcher
import app.parking4.AppComponentRegistry
import app.popover.DaldaTraHeaderState
import app.receipts2.ReceiptDetailViewModel
import com.google.firebase.firestore.remote.o
import dialogs.CardItemState
import dialogs.DialogState
import dialogs.DismissedSheetState
import dialogs.EVOKNavigationIdentifier
import dk.brarono.okbilistkit.R
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import androidx.databinding.ObservableBoolean
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ev.receipt.EVChargingPurchaseReceiptProviderCompleteCommand
import torsaria.flowcomponents.ev.receipt.EVOKChargingPurchaseReceiptProviderNavigationStepProtocol
import kotlinx.coroutines.flow.MutableStateFlow

class EVOKReceiptNavigationStepViewModel : ReceiptDetailViewModel(), EVOKChargingPurchaseReceiptProviderNavigationStepProtocol {
    override val navigationIdentifier = EVOKNavigationIdentifier

    /**
     * The header shows the ok_logo drawable with a close icon on the left and a shadow, and both
     * leading positional flags are false.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState(
            false,
            false,
            R.drawable.ok_logo,
            closeButtonIconLeftRes = R.drawable.logo_station_information_close_view,
            showShadow = true,
        )
    )

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?,
    ) {
        super.onCardItemResume(hideSoftKeyboard, dialogState, previousHeaderState)
        // The screen visit is recorded on every resume, before the receipts store task is queued.
        trackScreenVisit()
        val store = AppComponentRegistry.receiptsStore()
        // Runs the store task on the main executor
        ComponentKit.getMainExecutor().execute(o(store, 25))
    }

    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DismissedSheetState -> {
                // Passing null leaves visibility unchanged, so a dismissed sheet does not resolve
                // receiptCompletePromise here.
                handleBackPressEvent(null)
            }
            else -> {}
        }
    }

    private fun trackScreenVisit() {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.receipt)
    }

    override fun transaction(
        paymentTransactionData: PaymentTransactionData.EVChargingPaymentTransactionData,
        paymentMethodID: String,
    ) = run {
        setTorriLor(paymentTransactionData, paymentMethodID)
        receiptCompletePromise
    }

    /**
     * Reports the card as intermediate, unlike the roaming receipt step, which returns false.
     */
    override fun isCardItemIntermediate(): Boolean = true

    fun dismiss() {
        receiptCompletePromise.returnValue(EVChargingPurchaseReceiptProviderCompleteCommand.completed)
    }

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        isCardVisible?.set(false)
        return true
    }
}
