/*
 * Shows a parking purchase receipt in a popover. The purchase flow calls transaction with the
 * payment data. That creates the completion promise and hands the data to setTorriLor, which fills
 * a MutableStateFlow of UI state, loads the parking area name and, for Normal payments, reloads
 * the payment method and the share permission. A coroutine on the default dispatcher collects coop
 * campaign info and applies it on the main thread. Back press, drag to collapsed and dismiss all
 * resolve the promise with completed, so transaction must run first because the promise is
 * lateinit.
 */
package shape.dk.okbil.pages.find.parking.popover.receipt

import android.view.View
import android.view.WindowManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.ui.common.BaseActivity2
import app.action.EventDispatcher
import app.bindingadapters.EntryPointLocator
import app.bindingadapters.withLoadingIndicator
import app.common.ObserverKey
import app.wash.api.ServiceLocator as ComponentHolder
import app.bindings.AppContext
import dialogs.AddNoteNavigationTarget
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavKey
import dialogs.ReceiptNavigationKey
import dialogs.ShareReceiptNavigationTarget
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageComponentProtocol
import dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt.TorriLorPageResult
import dk.brarono.okbilistkit.di.OKBilistModule_Companion_GetOKBilistServiceFactory
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote
import dk.brarono.okbilistkit.entities.receipt.TorriLorCoopCampaignProvider
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import entrypoints.CoopCampaignEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popover.DaldaTraHeaderState
import app.receipts2.ReceiptNotePopover
import app.receipts2.TorriLor
import app.receipts2.ReceiptShareSection
import app.receipts2.ReceiptSharePageViewModel
import app.receipts2.CompletedPurchaseNote
import app.parking4.AppComponentRegistry
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingReceiptViewType
import torsaria.UIComponents.ParkingPurchaseReceiptProviderCompleteCommand
import torsaria.UIComponents.ParkingPurchaseReceiptProviderNavigationStepProtocol
import torsaria.definitions.PaymentTransactionData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ParkingTorriLorViewModel :
    DaldaTraItem,
    ReceiptShareSection,
    ParkingPurchaseReceiptProviderNavigationStepProtocol {

    /**
     * Taken from the shared component holder once, when the view model is built; it serves both
     * the receipt page reload and the parking area lookup.
     */
    private val torriLorPageComponent: TorriLorPageComponentProtocol = run {
        val component = ComponentHolder.component()

        component.torriLorPageComponent
    }
    /**
     * Kept so that onDismissClicked can hide the card and the visibility callback can read its
     * current value.
     */
    private var cardVisible: ObservableBoolean? = null
    /**
     * Identifies this popover's registration with the app lifecycle observer, so it can be removed
     * once the card is hidden.
     */
    private val dismissObserverKey = ObserverKey()
    private var restartedPressed: (() -> Unit)? = null

    val parkingPopoverViewModel: ParkingAreaNameAndCodeViewModel =
        ParkingAreaNameAndCodeViewModel()

    /**
     * Built eagerly from a Hilt-style entry point on the application context, so creating the view
     * model also builds the coop service client.
     */
    private val torriLorCoopCampaignProvider: TorriLorCoopCampaignProvider = run {
        val entryPoint = EntryPointLocator.get(AppContext.application(), CoopCampaignEntryPoint::class.java)
        TorriLorCoopCampaignProvider(
            OKBilistModule_Companion_GetOKBilistServiceFactory.getOKBilistService(
                AppContext.configuration().urlProvider.apiBaseUrl,
                entryPoint.serviceClient(),
            ),
            entryPoint.networkErrorHandler(),
            entryPoint.networkErrorComponent(),
            entryPoint.coopMembershipComponent(),
            entryPoint.ioDispatcher(),
        )
    }
    private var paymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData? = null
    /**
     * Assigned only in transaction. Resolving it earlier, through back press, drag or dismiss,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var receiptCompletePromise: Promise<ParkingPurchaseReceiptProviderCompleteCommand, Throwable, Any?>

    /**
     * Every receipt field the UI shows goes through copy-based updates of this flow. The coroutine
     * writes to it only after switching to Dispatchers.Main.
     */
    val _state = MutableStateFlow(ParkingTorriLorUiState())
    val state: StateFlow<ParkingTorriLorUiState> = _state.asStateFlow()

    override val navigationIdentifier: PopoverNavKey = ReceiptNavigationKey

    override fun closeMode() = CloseMode.CLOSE

    override fun isFinishing(): Boolean? = null

    override fun isCardItemIntermediate() = false

    override fun isDraggable(): Boolean? = true

    /**
     * Starts with a loading indicator that uses the parking icon.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState().withLoadingIndicator(
                dk.brarono.okbilistkit.R.drawable.kort_ikon_parkering_inner
            )
        )

    /**
     * Mirrors showShareSection in the state flow for data binding; updateCanShareReceipt keeps the
     * two in step.
     */
    override val showShareSection: ObservableBoolean = ObservableBoolean()

    override fun shareButtonPressed(view: View?) {
        // If no transaction id has been set yet, sharePage is null and the share popover is shown
        // without a page.
        val transactionId = _state.value.transactionId
        val sharePage = transactionId?.let(::ReceiptSharePageViewModel)

        val payload = AnyNavigationViewModel(ShareReceiptNavigationTarget)

        // Resize the popover while the keyboard is open
        payload.inputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val context = AppContext.context
        // Requires a current activity that is a BaseActivity2; a null reference throws on !!, and
        // any other activity type fails the cast.
        val activity = AppContext.currentActivity.get()!! as BaseActivity2

        val popover = OKDaldaTraCreator(activity)
            .createDaldaTra(payload)

        popover.showPopover(sharePage, true)
    }

    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Holds the coop collector, so that a new receipt can cancel the previous one before launching
     * its own.
     */
    private var coopCampaignJob: Job? = null

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        trackScreenVisit()

        val receiptComponent = AppComponentRegistry.receiptComponent()
        // Checking pending receipts is posted to the main executor, not run inline in the resume
        // callback.
        ComponentKit.getMainExecutor().execute { receiptComponent.checkAllPendingReceipts() }
    }

    private fun trackScreenVisit() {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.parkingReceipt)
    }

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        // Any way of closing the receipt reports completed to the purchase flow; only the restart
        // callback built in transaction reports parkingRestarted.
        receiptCompletePromise.returnValue(ParkingPurchaseReceiptProviderCompleteCommand.completed)

        isCardVisible?.set(false)

        // Returning true marks the back press as handled.
        return true
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.cardVisible = isCardVisible
        // Each call adds another callback; none of them is ever removed.
        isCardVisible?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, fieldId: Int) {
                // Reacts only when the card becomes hidden; showing it again leaves the lifecycle
                // observation alone.
                if (cardVisible?.get() == false) {
                    AppComponentRegistry.instance.appState.getLifeCycleEventsObserver()
                        .stopObserving(dismissObserverKey)
                }
            }
        })
    }

    override fun onDialogState(dialogState: DialogState) {
        // Collapsing the popover by dragging counts as closing it, so it resolves the promise with
        // completed too.
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }


    /**
     * Called only for Normal payments, since only they carry a payment identification.
     */
    private fun reloadAdditionalReceiptInfo(
        paymentIdentification: String,
        cancelledParkingSession: Boolean
    ) {
        with(torriLorPageComponent) {
            parkingPageWith(paymentIdentification, cancelledParkingSession)
                .onMainValue { result ->
                    when (result) {
                        is TorriLorPageResult.success -> {
                            _state.update {
                                it.copy(
                                    paymentMethod = result.page.paymentMethod,
                                )
                            }

                            // The page itself decides whether sharing is allowed; on failure,
                            // sharing is turned off.
                            val shouldAllowSharing: Boolean = result.page.canShareReceipt

                            updateCanShareReceipt(shouldAllowSharing)

                            if (!shouldAllowSharing) {
                                // Marks the state for reloading when sharing is denied;
                                // updateCanShareReceipt has already set showShareSection to false
                                // here.
                                _state.update { it.copy(isReloading = true, showShareSection = false) }
                            }
                        }

                        is TorriLorPageResult.failure -> {
                            updateCanShareReceipt(false)
                        }
                    }

                }
        }

    }

    private fun fetchAndUpdateParkingArea(areaId: String) {
        with(torriLorPageComponent) {
            parkingAreaWith(areaId)
                .onMainValue { parkingArea ->
                    parkingPopoverViewModel.updateStateFromParkingArea(parkingArea as ParkingAreaProtocol)
                }
        }
    }

    private fun updateCanShareReceipt(shouldAllowSharing: Boolean) {
        showShareSection.set(shouldAllowSharing)

        _state.update {
            it.copy(
                showShareSection = shouldAllowSharing,
            )
        }
    }

    /**
     * The two payment kinds store times and prices differently. Automatic keeps prices as strings,
     * so an unparsable price becomes null. It also has nullable start and end dates, which become
     * empty strings. Normal reads typed values from its price calculation.
     */
    fun setTorriLor(
        receipt: ParkingReceiptViewType.TorriLor,
        restartedPressed: () -> Unit,
    ) {
        val data = receipt.receipt
        // Stored but not invoked within this class.
        this.restartedPressed = restartedPressed

        refreshUiState(receipt)

        when (data) {
            is PaymentTransactionData.ParkingPaymentTransactionData.Automatic -> {
                // The area name loads on its own, so this update may land before or after the
                // state update below.
                fetchAndUpdateParkingArea(data.parkingAreaId)
                _state.update {
                    it.copy(
                        transactionId = data.transactionID,
                        licensePlate = data.vehicleRegistrationNumber,
                        startTimeString = data.startTimeDate()?.formatted() ?: "",
                        endTimeString = data.endTimeDate()?.formatted() ?: "",
                        price = data.price.toDoubleOrNull(),
                        fee = data.fee.toDoubleOrNull(),
                    )
                }
            }

            is PaymentTransactionData.ParkingPaymentTransactionData.Normal -> {
                fetchAndUpdateParkingArea(data.price.parkingAreaId)

                _state.update {
                    it.copy(
                        transactionId = data.transactionID,
                        licensePlate = data.vehicleRegistrationNumber,
                        startTimeString = data.price.parkingPriceCalculation.startTime().formatted(),
                        endTimeString = data.price.parkingPriceCalculation.endTime().formatted(),
                        price = data.price.priceTotal,
                        fee = data.price.feeInclVat,
                    )
                }

                reloadAdditionalReceiptInfo(
                    paymentIdentification = data.paymentIdentification,
                    cancelledParkingSession = data.isCancelled
                )

            }
        }

        // region Coop
        val price: Double? = when (data) {
            is PaymentTransactionData.ParkingPaymentTransactionData.Automatic -> data.price.toDoubleOrNull()
            is PaymentTransactionData.ParkingPaymentTransactionData.Normal -> data.price.priceTotal
        }

        // Cancelling first keeps a single collector alive when setTorriLor runs again for a new
        // receipt.
        coopCampaignJob?.cancel()
        coopCampaignJob = scope.launch {
            // configure runs before collection, inside the job, so cancelling the job also stops a
            // configure call that is still running.
            torriLorCoopCampaignProvider.configure()

            val coopCampaignInfoState = torriLorCoopCampaignProvider.coopCampaignInfoState
            // collect does not end while the flow keeps emitting, so the job lives until it is
            // cancelled.
            coopCampaignInfoState.collect { state ->
                withContext(Dispatchers.Main) {

                    when {
                        (price == 0.0) -> _state.update {
                            it.copy(
                                showCoopMembershipDiscount = false,
                            )
                        }

                        // Shows the discount with the campaign's own description only when the
                        // price is not zero and the campaign says the bonus applies.
                        state.showParkingCoopBonus -> _state.update {
                            it.copy(
                                showCoopMembershipDiscount = true,
                                coopBonusText = state.parkingCoopDescription,
                            )
                        }

                        else -> _state.update {
                            it.copy(
                                showCoopMembershipDiscount = false,
                            )
                        }
                    }
                }
            }
        }
        // endregion
    }

    /**
     * A new formatter is made on each call. The output is 24-hour time, a comma, then
     * day.month.year in the device locale.
     */
    private fun Date.formatted(): String  =
        SimpleDateFormat("HH:mm, dd.MM.yyyy", Locale.getDefault()).format(this)

    // region binding
    private fun refreshUiState(viewType: ParkingReceiptViewType.TorriLor) {
        viewType.receipt
    }

    fun onAddNoteClicked() {
        // Without a transaction id there is no note popover, so the note call below does nothing.
        // The popover is still shown, with a null item.
        val receiptId = _state.value.transactionId

        val addNoteAction: ReceiptNotePopover? = receiptId?.let {
            ReceiptNotePopover(TorriLor(it))
        }

        val activity = AppContext.currentActivity.get()!! as BaseActivity2
        val creator = OKDaldaTraCreator(activity)
        val navigationTarget = AddNoteNavigationTarget
        val payload =
            AnyNavigationViewModel(navigationTarget)
        val popover = creator.createDaldaTra(payload)

        popover.showPopover(addNoteAction, true)
        val receiptNote = PurchaseReceiptNote()
        val x = _state.value
        // Passes the note in only after one has been saved here, so a new receipt opens the editor
        // empty.
        if (x.hasWrittenNote) {
            receiptNote.note = x.note
        }

        val addNoteCompletePromise = addNoteAction?.addNote(receiptNote)
        addNoteCompletePromise?.onMainValue { result ->
            val savedNote = (result as? CompletedPurchaseNote)?.receiptNote?.note

            _state.update {
                it.copy(
                    isReloading = true,
                    hasWrittenNote = true,
                    note = savedNote,
                )
            }

            // Asks the note popover to refresh after the state change.
            popover.scheduleRefresh()
        }
    }

    fun onShareByEmailClicked() {
        shareButtonPressed(null)
    }

    fun onDismissClicked() {
        // The card is hidden here, and then again inside handleBackPressEvent, which also resolves
        // the promise with completed.
        cardVisible?.set(false)

        handleBackPressEvent(cardVisible)
    }
    // endregion

    // region Navigation

    override fun transaction(
        paymentTransactionData: PaymentTransactionData.ParkingPaymentTransactionData,
        paymentMethodID: String,
    ): Promise<ParkingPurchaseReceiptProviderCompleteCommand, Throwable, Any?> {
        // Stored but not read again within this class.
        this.paymentTransactionData = paymentTransactionData
        // A new promise for each transaction replaces the previous one. An earlier caller's
        // promise is never resolved by later closes.
        receiptCompletePromise = Promise()

        setTorriLor(
            receipt = ParkingReceiptViewType.TorriLor(paymentTransactionData),
        ) {
            // The restart callback resolves with parkingRestarted. Any close action resolves the
            // same promise with completed, and whichever comes first decides the outcome, as far
            // as Promise allows only one value.
            receiptCompletePromise.returnValue(ParkingPurchaseReceiptProviderCompleteCommand.parkingRestarted)
        }

        return receiptCompletePromise
    }

    // endregion
}
