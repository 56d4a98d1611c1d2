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

    val errorState = mutableStateOf<String?>(null)
    val loadingState = mutableStateOf(true)

    init {
        // These coroutines are launched only after uiState, errorState and loadingState exist, so
        // they can write to them.
        CoroutineLauncher.launch(viewModelScope, null, null, ScheduleLoadCoroutine(this, null, 0) as Function2<CoroutineScope, Continuation<Any?>, Any?>, 3)
        CoroutineLauncher.launch(viewModelScope, null, null, ScheduleLoadCoroutine(this, null, 4) as Function2<CoroutineScope, Continuation<Any?>, Any?>, 3)
    }

    /** The bar under the schedule, which holds its footer. */
    val bottomBarState = BottomBarState()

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
