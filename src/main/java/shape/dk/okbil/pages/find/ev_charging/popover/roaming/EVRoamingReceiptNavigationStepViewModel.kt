/*
 * Backs the roaming receipt card of the EV charging purchase flow and turns inherited observables
 * into display strings. The init block registers property callbacks on startDateRoaming,
 * endDateRoaming, operatorCode and receiptObservable, so each later change rewrites the matching
 * ObservableField. transaction() passes the payment data to setTorriLorForRoaming and returns
 * receiptCompletePromise. closeButtonClicked, dismiss, a dismissed sheet and handleBackPressEvent
 * all resolve that promise with completed. The popover visibility flag arrives through
 * setPopoverVisibilityObservable, and dismiss and a dismissed sheet hide it.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.roaming

import android.content.Context
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.action.EventDispatcher
import app.bindings.AppContext
import app.compose4.BrareRixUtils
import app.parking4.AppComponentRegistry
import app.popover.DaldaTraHeaderState
import app.receipts2.TorriLorRoamingItem
import app.receipts2.ReceiptDetailViewModel
import app.receipts2.ReceiptsBase
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.firebase.firestore.remote.o
import dialogs.CardItemState
import dialogs.DialogState
import dialogs.DismissedSheetState
import dialogs.EVRoamingNavigationIdentifier
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ev.receipt.EVChargingPurchaseReceiptProviderCompleteCommand
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingChargingPurchaseReceiptProviderNavigationStepProtocol
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Context defaults to AppContext.get() and is read during construction to load the placeholder and
 * subtitle strings.
 */
class EVRoamingReceiptNavigationStepViewModel(
    val context: Context = AppContext.get(),
) : ReceiptDetailViewModel(), EVRoamingChargingPurchaseReceiptProviderNavigationStepProtocol {

    /**
     * Stays null until setPopoverVisibilityObservable is called, and until then dismiss only
     * completes the promise without hiding the card.
     */
    private var isCardVisible: ObservableBoolean? = null

    override val navigationIdentifier = EVRoamingNavigationIdentifier

    val shortenOperatorName = ObservableField("")
    val chargeStartTimeText = ObservableField(context.getString(R.string.unknown_text))
    val chargerEndTimeText = ObservableField(context.getString(R.string.unknown_text))
    val limitedEnergyConsumption = ObservableField(context.getString(R.string.waiting_text))
    val receiptSubTitleText = ObservableField("")
    /**
     * Loaded once at construction, it needs a format placeholder that takes the capitalised
     * operator name.
     */
    private val subtitleTemplate: String = context.getString(R.string.roaming_receipt_subtitle)

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().copy(false, false, R.drawable.icon_general_big_reciept)
    )

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?,
    ) {
        super.onCardItemResume(hideSoftKeyboard, dialogState, previousHeaderState)
        trackScreenVisit()
        val store = AppComponentRegistry.receiptsStore()
        // Runs the store task on the main executor
        ComponentKit.getMainExecutor().execute(o(store, 25))
    }

    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DismissedSheetState -> {
                // Passes the stored flag, so dismissing the sheet both hides the card and
                // completes the promise.
                handleBackPressEvent(isCardVisible)
            }
            else -> {}
        }
    }

    private fun trackScreenVisit() {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.receipt)
    }

    /**
     * Declared after every field, so the text fields and subtitleTemplate are initialised before
     * any callback is registered. Callbacks fire only on later changes, so values the superclass
     * had already set are not mirrored.
     */
    init {
        setupDataListener()
    }

    private fun setupDataListener() {
        startDateRoaming.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A non-null start date goes through nd_2.B, and null falls back to unknown_text,
                // so clearing the date resets the text.
                val date = startDateRoaming.get() as Date?
                chargeStartTimeText.set(
                    if (date != null) {
                        nd_2.B(date)
                    } else {
                        context.getString(R.string.unknown_text)
                    }
                )
            }
        })

        endDateRoaming.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Follows the same rule as the start date but writes chargerEndTimeText.
                val endDate = endDateRoaming.get() as Date?
                chargerEndTimeText.set(
                    if (endDate != null) {
                        nd_2.B(endDate)
                    } else {
                        context.getString(R.string.unknown_text)
                    }
                )
            }
        })

        operatorCode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The operator code is copied unchanged, so a null code sets shortenOperatorName
                // to null rather than to an empty string.
                val operatorCodeData = operatorCode.get() as String?
                shortenOperatorName.set(operatorCodeData)
            }
        })

        receiptObservable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only a TorriLorRoamingItem updates the subtitle; null or other receipts keep
                // the previous one.
                val receiptItem = receiptObservable.get() as ReceiptsBase?
                receiptItem?.let {
                    if (it is TorriLorRoamingItem) {
                        receiptSubTitleText.set(
                            String.format(
                                subtitleTemplate,
                                with(BrareRixUtils) { it.receipt.operatorName.lowercase(
                                    Locale.ROOT).capitalize() }
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Completes the promise without touching isCardVisible, and the view argument is not read.
     */
    fun closeButtonClicked(view: View) {
        receiptCompletePromise.returnValue(EVChargingPurchaseReceiptProviderCompleteCommand.completed)
    }

    override fun isCardItemIntermediate(): Boolean = false

    fun dismiss() {
        // Uses the stored flag, so the card hides only if setPopoverVisibilityObservable supplied
        // one.
        handleBackPressEvent(isCardVisible)
    }

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        // An explicit argument wins over the stored flag. With both null, nothing is hidden, but
        // the promise is still completed and true is returned.
        val state = isCardVisible ?: this.isCardVisible
        state?.set(false)
        receiptCompletePromise.returnValue(EVChargingPurchaseReceiptProviderCompleteCommand.completed)
        return true
    }

    override fun transaction(
        paymentTransactionData: PaymentTransactionData.EVRoamingChargingPaymentTransactionData,
        paymentMethodID: String,
    ) = run {
        setTorriLorForRoaming(paymentTransactionData, paymentMethodID)
        // The cast is unchecked because of type erasure, so no runtime check confirms the
        // promise's type arguments.
        @Suppress("UNCHECKED_CAST")
        (receiptCompletePromise as Promise<EVChargingPurchaseReceiptProviderCompleteCommand, Throwable, Any?>)
    }
}
