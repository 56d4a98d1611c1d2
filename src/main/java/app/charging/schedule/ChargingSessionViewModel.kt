package app.charging.schedule

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2

import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel
import dk.brarono.okbilistkit.network.json

import actions.SwitchingSuspendAction
import analytics2.DelegatingHomeChargingTracker
import app.common.GenericDateSerializer
import coroutinescope.CoroutineLauncher
import app.di2.ChargingSessionViewModelFactory as PageComponentFactory
import dispatchers.DefaultCoroutineDispatchers
import app.charging2.RennoFenFlowFactory
import app.charging2.HomeChargingRepository as RennoFenFlowFactoryImpl
import app.evcharging.model.EVIdentifier
import app.tooltip.TooltipState2 as TooltipState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ui.FlowAdapter
import bottombar.BottomBarState
import kotlinx.coroutines.flow.update
import java.util.Date
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import app.chart.bar.ElectricityGraphData
import app.common.ChargerLoaded
import app.common.LoadingState2
import app.charging2.HomeChargingRepository
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.evcharging.pricing.ElectricalAgreement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Builds the schedule view model from navigation arguments and app-component dependencies. Every
 * property it needs must be assigned before the first coroutine starts.
 */
class ChargingSessionViewModel(
    savedStateHandle: SavedStateHandle,
    pageComponentFactory: PageComponentFactory,
    val tooltipCache: OKCacheProtocol<Int>,
    val repository: DelegatingHomeChargingTracker?,
    val rennoFenComponent: RennoFenFlowFactory
) : ViewModel() {

    /**
     * This is null when the key is absent, and it is passed straight to the schedule view model.
     */
    val chargingToken: String? = savedStateHandle["chargingToken"]
    /**
     * The date is stored as a serialized string. An absent key gives null, and nothing is decoded.
     */
    val startDate: Date? =
        savedStateHandle.get<String?>("startDate")?.let { json.decodeFromString(GenericDateSerializer, it) }
    val endDate: Date? = savedStateHandle.get<String?>("endDate")?.let {
        json.decodeFromString(GenericDateSerializer, it)
    }

    /**
     * A missing key still produces an identifier rather than null, so chargerId is never null
     * downstream.
     */
    val chargerId : EVIdentifier = EVIdentifier(savedStateHandle.get<String?>("chargerId") ?: "")

    /**
     * This is -1 when the key is absent, which keeps the Int non-null.
     */
    val connectorId: Int = savedStateHandle.get<Int?>("connectorId") ?: -1

    var connector: RennoFenConnector? = null

    val chargingInputsStream: FlowAdapter

    val stateHolder: RennoFenScheduleViewModel

    val horizontalChart: ScheduleChartViewModel
    val horizontalChartAlt: DayInfoViewModel

    var tooltipShown = false

    init {
        val canDelete: Boolean = savedStateHandle.get<Boolean?>("canDelete") ?: false
        val chargingStationId: String =
            savedStateHandle.get<String?>("chargingStationId") ?: ""
        val deviceTokenStrategy = EVIdentifier(chargingStationId)

        // The cast requires the concrete RennoFenFlowFactoryImpl. Any other RennoFenFlowFactory throws
        // ClassCastException during construction.
        chargingInputsStream = (rennoFenComponent as RennoFenFlowFactoryImpl).electricityPrices(deviceTokenStrategy, chargerId)

        val actions = ViewModelActions(this, 2)

        // The schedule view model's dependencies come from the app component.
        val appComponent = pageComponentFactory.component.componentImpl
        val flowFactory = appComponent.rennoFenChargingComponentProvider.get()
        val homeChargingRepository = appComponent.rennoFenFlowFactoryProvider.get()
        val tracker = appComponent.homeChargingTracker()
        val chargingEvents = appComponent.chargingEvents()
        val coroutineDispatchers = appComponent.coroutineDispatchers.get()
        // The same rule applies here: coroutineDispatchers must be a DefaultCoroutineDispatchers,
        // or construction throws.
        val dispatcher = (coroutineDispatchers as DefaultCoroutineDispatchers).dispatcher
        vc_2.a(dispatcher)
        val dialogLauncher = appComponent.inputCableDialogLauncher.get()
        val scheduleChart = appComponent.scheduleChartViewModel.get()
        val dayInfo = appComponent.dayInfoViewModel.get()

        stateHolder = RennoFenScheduleViewModel(
            flowFactory,
            homeChargingRepository,
            tracker,
            deviceTokenStrategy,
            chargerId,
            connectorId,
            chargingToken,
            canDelete,
            actions,
            chargingEvents,
            dispatcher,
            dialogLauncher,
            scheduleChart,
            dayInfo
        )

        // These are the same chart instances handed to the schedule view model, so both sides see
        // one shared state.
        horizontalChart = scheduleChart
        horizontalChartAlt = dayInfo
    }

    /**
     * This must stay below the init block above. Kotlin runs initializers in declaration order,
     * and stateHolder is only assigned in that block. The state starts from the value at
     * construction and changes only when it is written.
     */
    val uiState = mutableStateOf(stateHolder.readOnlyStateFlow.value)
    val tooltipController = TooltipState()

    val errorState = mutableStateOf<ElectricityGraphData?>(null)
    val loadingState = mutableStateOf(true)

    init {
        // These coroutines are launched only after uiState, errorState and loadingState exist, so
        // they can write to them.
        CoroutineLauncher.launch(viewModelScope, null, null, ScheduleLoadCoroutine(this, null, 0) as Function2<CoroutineScope, Continuation<Any?>, Any?>, 3)
        CoroutineLauncher.launch(viewModelScope, null, null, ScheduleLoadCoroutine(this, null, 4) as Function2<CoroutineScope, Continuation<Any?>, Any?>, 3)
        // The price chart follows the page's loaded prices (the state holder's chart collector).
        viewModelScope.launch { StationPricingLoader(stateHolder, 0).invoke() }
    }

    /** The bar under the schedule, which holds its footer. */
    val bottomBarState = BottomBarState()

    /** True once the page asks to close the sheet (a discarded draft): the layout closes it then. */
    val dismissEvent: Flow<Boolean> = stateHolder.readOnlyStateFlow.map { it.forceDismiss }

    /** The end time can be picked once the prices are loaded: its picker shows them. */
    val endTimeEnabled: State<Boolean> = derivedStateOf { uiState.value.priceDetails.status is Content }

    /** The schedule's price chart. */
    val chartViewModel: ScheduleChartViewModel
        get() = horizontalChart

    /** The marketing card: the electricity subscription's marketing for the page's agreement. */
    fun onMarketingClick(context: Context) {
        val agreement = (uiState.value.priceDetails.status as? Content)?.electricalAgreement ?: ElectricalAgreement.None
        AgreementActionCoroutine(context, agreement, this, 0).invoke()
    }

    /** The price info button: hides the tooltip and shows the price details of [agreement]. */
    fun onPriceInfoClick(context: Context, agreement: ElectricalAgreement) {
        AgreementActionCoroutine(context, agreement, this, 1).invoke()
    }

    /** Opens the start time picker. */
    fun onStartTime(context: Context) {
        TimePickerDialogCoroutine(this, context, 1).invoke()
    }

    /** Opens the end time picker. */
    fun onEndTime(context: Context) {
        TimePickerDialogCoroutine(this, context, 0).invoke()
    }

    /** Loads the prices again after a failed load. */
    fun onReload() {
        load(viewModelScope)
    }

    /** Keeps creating the schedule: the dismiss warning closes. */
    fun onKeepCreating() {
        closeConfirmations()
    }

    /** Keeps editing the schedule: the dismiss warning closes. */
    fun onKeepEditing() {
        closeConfirmations()
    }

    /** Keeps the schedule: the delete confirmation closes. */
    fun onCancelDelete() {
        closeConfirmations()
    }

    /** Discards the new schedule: the warning closes and the sheet is closed. */
    fun onDiscardCreate() {
        stateHolder.stateFlow.update { it.copy(dismissConfirmationType = null, forceDismiss = true) }
    }

    /** Discards the edits: the warning closes and the sheet is closed. */
    fun onDiscardEdit() {
        stateHolder.stateFlow.update { it.copy(dismissConfirmationType = null, forceDismiss = true) }
    }

    /**
     * Deletes the schedule being edited (the charge [chargingToken]): the confirmation shows loading
     * while the request runs, then closes; once deleted the sheet is closed.
     */
    fun onConfirmDelete() {
        val repository = stateHolder.homeChargingRepository as HomeChargingRepository
        stateHolder.stateFlow.update { it.copy(deleteConfirmLoading = true) }
        viewModelScope.launch {
            val result = repository.startComponent.deleteCharge(chargingToken).first { it !is LoadingState2 }
            stateHolder.stateFlow.update {
                it.copy(deleteConfirmLoading = false, deleteConfirmPopupShow = false, forceDismiss = result is ChargerLoaded<*>)
            }
        }
    }

    /**
     * Saves the schedule: one being edited ([chargingToken]) is updated, a new one starts a
     * scheduled charge on the connector. The button shows loading while it saves. Once saved, an
     * edit closes the sheet ([onDismiss]) and a new schedule goes on to the cable step (with the
     * cable in, [onCableConnected] and the sheet closes); a failed save leaves the page open to try
     * again.
     */
    fun onSave(context: Context, onDismiss: () -> Unit, onCableConnected: () -> Unit) {
        if (chargingToken == null) {
            // A new schedule starts its charge through the state holder's schedule run: with the
            // cable in, the prices refresh and the sheet closes; else it asks for the cable and
            // closes the sheet once that dialog closes.
            val onFinished = { onCableConnected(); onDismiss() }
            viewModelScope.launch { RennoFenChargingLambda(stateHolder, context, onDismiss, onFinished, 0).invokeSuspend(null) }
            return
        }
        val page = stateHolder.stateFlow.value
        val charging = (stateHolder.homeChargingRepository as HomeChargingRepository).startComponent
        stateHolder.stateFlow.update { it.copy(saveButtonState = ButtonState.loading) }
        viewModelScope.launch {
            val token = chargingToken
            val requests = if (token != null) {
                charging.updateCharge(token, page.scheduleStart, page.scheduleEnd)
            } else {
                charging.startCharge(stateHolder.stationIdentifier, chargerId, connectorId, page.scheduleStart, page.scheduleEnd)
            }
            val result = requests.first { it !is LoadingState2 }
            stateHolder.stateFlow.update { it.copy(saveButtonState = ButtonState.enabled) }
            if (result is ChargerLoaded<*>) {
                if (token != null) onDismiss() else onCableConnected()
            }
        }
    }

    private fun closeConfirmations() {
        CoroutineLauncher.launch(viewModelScope, null, null, ScheduleLoadCoroutine(this, null, 2) as Function2<CoroutineScope, Continuation<Any?>, Any?>, 3)
    }

    /** Loads the station's prices again in [scope], on the state holder's IO context. */
    fun load(scope: CoroutineScope) {
        CoroutineLauncher.launch(scope, null, null, ScheduleLoadCoroutine(this, null, 1) as Function2<CoroutineScope, Continuation<Any?>, Any?>, 3)
    }

    /** Asks to delete the schedule: the page shows its delete confirmation. */
    fun deleteSchedule() {
        stateHolder.stateFlow.update { it.copy(deleteConfirmPopupShow = true) }
    }

    /** A date picked in the time picker: [mode] 0 sets the schedule's start, any other its end. */
    fun onDateSelected(date: Date, mode: Int) {
        DateActionCoroutine(this, date, mode).invoke()
    }

    fun onDismiss(dismissAction: () -> Unit) {
        CoroutineLauncher.launch(viewModelScope, null, null, SwitchingSuspendAction(this, dismissAction, null, 6), 3)
    }

    companion object {
        @JvmStatic
        fun showTooltipOnce(viewModel: ChargingSessionViewModel) {
            val tooltipCache = viewModel.tooltipCache
            // There are two guards. tooltipShown covers this instance, and the cached count covers
            // earlier ones. For example, a count of 0 shows the tooltip and stores 1, and every
            // later call returns early.
            if (viewModel.tooltipShown || tooltipCache.readCache() >= 1) return
            viewModel.tooltipShown = true
            tooltipCache.cache(tooltipCache.readCache() + 1)
            viewModel.tooltipController.visibleState.value = true
        }
    }
}
