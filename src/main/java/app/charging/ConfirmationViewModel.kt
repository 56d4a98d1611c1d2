package app.charging

import analytics2.DelegatingHomeChargingTracker
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.flows.ChargingRepository
import app.charging2.RennoFenFlowFactory
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.common.ValueProvider
import app.compose.PriceDetailsDialog
import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeButtonStates
import app.compose.lambdas.SwipeButtonStatesAlt
import app.evcharging.model.EVIdentifier
import app.logging2.Logger2
import app.teldetra.ProgressEvent
import app.teldetra.ProgressIdleEvent
import app.teldetra.ProgressStopEvent
import app.teldetra.RennoFenPriceContent
import app.teldetra.RennoFenPriceDetails
import app.ui.components.EndAlignedLayout
import app.ui.components.StartAlignedLayout
import app.ui.fragments.MarketingDialog
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.pricing.EVPricingId
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.hasVariableProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The home charger's start confirmation (route "confirmation/{stationId}/{chargerId}/{connectorId}"):
 * the station, the charger's electricity prices and the swipe-to-start button. A swipe starts the
 * charge; once it has started the screen moves on to the charge's progress.
 */
class ConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    private val rennoFenComponent: RennoFenFlowFactory,
    private val chargingRepository: ChargingRepository,
    private val tracker: DelegatingHomeChargingTracker?,
) : ViewModel() {

    val stationId: EVIdentifier = EVIdentifier(savedStateHandle.get<String>("stationId") ?: "")
    val chargerId: EVIdentifier = EVIdentifier(savedStateHandle.get<String>("chargerId") ?: "")
    val connectorId: Int = savedStateHandle.get<Int>("connectorId") ?: -1

    /** The page; null until the station has been looked up. */
    val store = Store()

    /** The transaction the swipe started; set before [isChargingStarted] turns true. */
    var startedTransaction: RennoFenTransaction? = null
        private set

    /** True once a start has failed: the error has been shown by the request's error handler. */
    val isCompleted: Flow<Boolean?> = store.uiState.map { it?.transactionState?.let { state -> state == TransactionState.FAILED } }

    /** True once the swiped start has given a transaction. */
    val isChargingStarted: Flow<Boolean> = store.uiState.map { it?.transactionState == TransactionState.STARTED }

    /** True when the station is no longer among the user's home stations. */
    val isChargeSessionClosed: Flow<Boolean> =
        rennoFenComponent.stationFlow.map { stations -> stations.isNotEmpty() && stations.none { it.id == stationId } }

    init {
        val station = rennoFenComponent.getStation(stationId)
        store.state.value = ConfirmationUiState(
            station = station,
            chargeDetails = RennoFenPriceDetails(EndAlignedLayout.instance, ProgressIdleEvent.INSTANCE),
            transactionState = TransactionState.IDLE,
            shouldDismiss = station == null,
        )
        viewModelScope.launch {
            // The station's electricity pricing (electricityPrices is the charger's lookup state,
            // not its prices).
            rennoFenComponent.observePricing(EVPricingId.ChargingStationId(stationId.value)).collect { pricing ->
                val details = priceDetailsOf(pricing) ?: return@collect
                store.state.update { it?.copy(chargeDetails = details) }
            }
        }
    }

    /** The loaded prices' agreement; none while they load. */
    private val agreement: ElectricalAgreement
        get() = (store.uiState.value?.chargeDetails?.details as? RennoFenPriceContent)?.electricalAgreement
            ?: ElectricalAgreement.None

    /** Opens the price graph of the charger's electricity agreement. */
    fun onPriceChartClicked(context: Context) {
        val tracker = tracker ?: return
        PriceDetailsDialog.show(context, agreement, tracker)
    }

    /** Shows the price details of the charger's electricity. */
    fun onPriceDetailsClicked(context: Context) {
        val tracker = tracker ?: return
        ui.PriceDetailsLauncher.showPriceDetailsDialog(context, chargerId.value, tracker)
    }

    /** The OK El banner: the marketing of the electricity subscription. */
    fun onMarketingBannerClicked(context: Context) {
        val tracker = tracker ?: return
        MarketingDialog.show(context, agreement, tracker)
    }

    /**
     * The swipe: starts the charge on the connector. While it runs the button shows as completed
     * (loading); a failure puts it back, a started transaction is saved and moves the screen on.
     */
    fun onUnplugClicked(context: Context, originPayment: AbstractHolder) {
        if (store.uiState.value?.transactionState == TransactionState.STARTING) return
        Logger2.AutoStartLogger.debug("[HomeChargeConfirm] start from ${originPayment::class.simpleName} in ${context.packageName}")
        setTransactionState(TransactionState.STARTING)
        viewModelScope.launch {
            chargingRepository.startCharge(stationId, chargerId, connectorId).collect { event ->
                when (event) {
                    is LoadingState2 -> setTransactionState(TransactionState.STARTING)
                    is ErrorState -> setTransactionState(TransactionState.FAILED)
                    is ChargerLoaded<*> -> {
                        val transaction = event.value as RennoFenTransaction
                        rennoFenComponent.saveTransaction(transaction)
                        startedTransaction = transaction
                        setTransactionState(TransactionState.STARTED)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * After the move to the progress page: fetches the home stations' transactions again, so the
     * progress page finds the started one with its current status.
     */
    fun getTransaction(paymentMethod: AbstractHolder, isAfterChanged: Boolean, initialKwh: BigDecimal) {
        Logger2.AutoStartLogger.debug(
            "[HomeChargeConfirm] refresh after start: button=${paymentMethod::class.simpleName}, " +
                "changed=$isAfterChanged, initialKwh=$initialKwh"
        )
        viewModelScope.launch { rennoFenComponent.refresh() }
    }

    private fun setTransactionState(state: TransactionState) {
        store.state.update { it?.copy(transactionState = state) }
    }

    /** Holds the page's state. */
    class Store {
        internal val state = MutableStateFlow<ConfirmationUiState?>(null)
        val uiState: StateFlow<ConfirmationUiState?> = state.asStateFlow()
    }

    /** Where the swiped start stands. */
    enum class TransactionState {
        IDLE,
        STARTING,
        STARTED,
        FAILED;

        /** The swipe button's state: completed (loading) while the start runs or once it ran. */
        fun getPaymentMethod(): AbstractHolder = when (this) {
            IDLE, FAILED -> SwipeButtonStates.initial
            STARTING, STARTED -> SwipeButtonStatesAlt.Completed
        }
    }

    companion object {
        /**
         * The price section for a pricing load step: the prices once loaded (start-aligned for a
         * variable product), idle while loading and stopped after an error; null for no step.
         */
        fun priceDetailsOf(pricing: ValueProvider<*>?): RennoFenPriceDetails? = when (pricing) {
            is ChargerLoaded<*> -> {
                val price = pricing.value as RennoFenElectricityPricing
                val current = price.currentPriceInOre
                if (current == null) {
                    RennoFenPriceDetails(EndAlignedLayout.instance, ProgressIdleEvent.INSTANCE)
                } else {
                    val variable = price.details?.hasVariableProduct() ?: false
                    RennoFenPriceDetails(
                        if (variable) StartAlignedLayout.instance else EndAlignedLayout.instance,
                        RennoFenPriceContent(
                            price.hourPrices.size,
                            price.hourPrices,
                            price.displayPriceWithoutCurrency(current),
                            price.displayPriceWithoutCurrency(price.minPriceInOre),
                            price.displayPriceWithoutCurrency(price.maxPriceInOre),
                            variable,
                            price.electricalAgreement,
                            price.details?.productName ?: "",
                        ) as ProgressEvent,
                    )
                }
            }
            is ErrorState -> RennoFenPriceDetails(EndAlignedLayout.instance, ProgressStopEvent.INSTANCE)
            is LoadingState2 -> RennoFenPriceDetails(EndAlignedLayout.instance, ProgressIdleEvent.INSTANCE)
            else -> null
        }
    }
}

/**
 * The confirmation page: the station (null when it is not among the user's home stations), the
 * price section, the swiped start's state and whether the sheet is to close.
 */
data class ConfirmationUiState(
    val station: RennoFenStation?,
    val chargeDetails: RennoFenPriceDetails,
    val transactionState: ConfirmationViewModel.TransactionState,
    val shouldDismiss: Boolean?,
)
