/*
 * Runs one of nine suspend bodies, chosen by an integer variant, for charging schedules, sessions,
 * a swipe animation, image loading and error messages. Each body reads its inputs from untyped
 * fields and casts them on use, so a caller must fill the fields in the exact order and types that
 * variant expects. The charge-now body (variant 5) builds new instances of this class. It may
 * start a session (variant 3) or reschedule one (variant 4), and variant 4 wraps variant 7 in a
 * cold flow. Variants 7 and 8 emit into the flow collector passed as the argument, and variant 8
 * first emits a loading state, then a loaded or error state.
 */
package app.charging.schedule

import android.content.Context
import coil3.ImageLoader
import coil3.request.ImageRequest
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import api.RequestLambda
import buttons.ButtonStateAlt
import calls.SafeCallLambda
import collectors.ConnectorStatusCollector
import collectors.ScheduleUpdateCollector
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.home.feature.charging_flow.connector_overview.RennoFenTransactionUiState
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.parkingkit.components.areas.ParkingPermissionError
import app.errors.ErrorHandlerComponent
import app.outoforder.showOutOfOrderDialog
import identifiers.EntityId
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.common.ValueProvider
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.logging2.Logger2 as Logger
import messages.ErrorMessageLambda
import app.network.errors.ErrorResult
import app.network.errors.ApiResult as NetworkResult
import app.network.errors.SuccessResult
import app.charging.RennoFenChargingPresenter
import overview.ChargingPresenterCollector
import app.charging.ConnectorOverviewViewModel
import app.charging.EVUniqueConnectorIdentifier
import app.evcharging.model.EVIdentifier
import app.charging2.HomeChargingRepository
import unnamed.ComposeHelpers
import request.flow.RetryRequestConfig
import app.common.ChargerLoaded
import app.common.DarkTheme
import app.common.ErrorState
import app.common.LoadingState2

// One class runs several coroutine bodies; the variant picks which one.
class RennoFenChargingLambda(
    private val variant: Int,
    private var saved: Any?,
    private val scope: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?
) {
    /**
     * The variant comes last here, and saved is left null. Variant 4 uses this form to build the
     * variant 7 body, with the repository as scope, then the transaction id, start date and end
     * date.
     */
    constructor(scope: Any?, arg1: Any?, arg2: Any?, arg3: Any?, variant: Int) :
        this(variant, null, scope, arg1, arg2, arg3)

    /**
     * Reorders its arguments into the fields the charge-now body casts: the view model becomes
     * scope, the context becomes arg1, the connector arg2 and the charger arg3.
     */
    constructor(
        viewModel: ConnectorOverviewViewModel,
        connector: RennoFenConnector,
        charger: RennoFenCharger,
        context: Context
    ) : this(5, null, viewModel, context, connector, charger)

    /**
     * Fills arg1 to arg3 for the variant 8 body and leaves scope and saved null.
     */
    constructor(config: RetryRequestConfig, chargerId: EntityId, transactionId: String) :
        this(8, null, null, config, chargerId, transactionId)

    /**
     * Any variant number outside 0 to 7 falls through to the error-flow body. Variants 7 and 8
     * cast the argument to a FlowCollector, and the other variants ignore it. Only variant 1
     * returns a meaningful value (the image result).
     */
    suspend fun invokeSuspend(it: Any?): Any? {
        return when (variant) {
            0 -> runScheduleState(it)
            1 -> runNodeRequest(it)
            2 -> runAnimate(it)
            3 -> runSessionStatus(it)
            4 -> runScheduleFlow(it)
            5 -> runChargeNow(it)
            6 -> runPermission(it)
            7 -> runFeatureFlag(it)
            else -> runErrorFlow(it)
        }
    }

    private suspend fun runScheduleState(it: Any?) {
        // The schedule's state holder: its station, charger and connector, and its page.
        val wrapper = scope as RennoFenScheduleViewModel
        val charger = (wrapper.homeChargingRepository as HomeChargingRepository).getCharger(
            wrapper.stationIdentifier,
            wrapper.chargerId
        )
        // Null when the charger isn't found or no connector matches the connector id.
        val status =
            charger?.connectors?.firstOrNull { it ->
                it.connectorId == wrapper.connectorId
            }?.status
        // When the state asks to start now, the start is computed from the current time. Otherwise
        // the saved schedule start is used, and the saved end is used in both cases.
        val start =
            if (wrapper.stateFlow.value.showStartAsNow) nd_2.d(Date()) else wrapper.stateFlow.value.scheduleStart
        val flow = (wrapper.homeChargingRepository as HomeChargingRepository).createFlow(
            wrapper.stationIdentifier,
            wrapper.chargerId,
            wrapper.connectorId,
            start,
            wrapper.stateFlow.value.scheduleEnd
        )
        // Suspends for as long as the repository flow keeps emitting. The collector receives the
        // connector status looked up beforehand (possibly null), the context and two callbacks in
        // that order.
        @Suppress("UNCHECKED_CAST")
        (flow as Flow<ValueProvider<*>>).collect(
            ScheduleEventCollector(
                wrapper,
                status,
                arg1 as Context,
                arg2 as () -> Unit,
                arg3 as () -> Unit,
                0
            )
        )
    }

    private suspend fun runNodeRequest(it: Any?): Any? {
        // The image loader's request run (Coil's loader runs the request through its interceptor
        // chain with the resolved size, the event listener and whether a placeholder is cached;
        // that chain is internal to the served Coil), through the loader's public execute.
        val request = saved as ImageRequest
        // Only the primary constructor sets saved, so this variant must be built with it; the
        // secondary constructors leave saved null, and the cast would fail.
        return (scope as ImageLoader).execute(request)
    }

    private suspend fun runAnimate(it: Any?) {


        // When the flag is false, nothing changes, neither the button state nor the animation.
        if (!(arg1 as State<Boolean>).value) return


        (arg2 as MutableState<Any?>).value = ButtonStateAlt.SwipeButtonStatesAlt


        (saved as Animatable<Float, *>).animateTo(
            1000f,
            animationSpec = tween(
                700,
                100
            )
        )


        val viewModel = scope as ConnectorOverviewViewModel
        val connector = viewModel.findActiveTransaction()
        // No active transaction means the callback is skipped silently.
        if (connector != null) {
            (arg3 as (RennoFenTransaction) -> Unit)(connector)
        }
    }

    private suspend fun runSessionStatus(it: Any?) {
        val state = saved as RennoFenChargingPresenter
        // The selected connector is set before observing, so collectors that read it see this
        // station, charger and connector.
        state.selectedConnector = EVUniqueConnectorIdentifier(
            scope as EVIdentifier,
            arg1 as EVIdentifier,
            (arg2 as RennoFenConnector).connectorId
        )
        // Clears any earlier error before observing. A null state is replaced by the presenter's
        // initial page.
        state.stateFlow.update { current ->
            (current ?: state.uiState).copy(transactionUiState = RennoFenTransactionUiState.IDLE)
        }
        val flow = (state.chargingComponent as HomeChargingRepository).observeTransaction(arg3 as String)
        // Suspends until the transaction flow completes, handing each emission to the presenter's
        // collector.
        flow.collect(ChargingPresenterCollector(state, 1))
    }

    private suspend fun runScheduleFlow(it: Any?) {
        val presenter = saved as RennoFenChargingPresenter
        val repository = presenter.chargingComponent as HomeChargingRepository
        val transactionId = scope as String
        val start = arg1 as Date
        val end = arg2 as Date?
        val flow = flow<Any?> {
            // The flow is cold, so the feature-flag check in variant 7 runs again on every
            // collection, and this builder's collector receives its emissions.
            RennoFenChargingLambda(repository, transactionId, start, end, 7).invokeSuspend(this)
        }
        flow.collect(ScheduleUpdateCollector(22, presenter, arg3 as RennoFenTransaction))
    }

    private suspend fun runChargeNow(it: Any?) {
        val context = arg1 as Context
        val charger = arg3 as RennoFenCharger
        val station = arg2 as RennoFenConnector
        val status = station.status
        val viewModel = scope as ConnectorOverviewViewModel
        val wrapper = viewModel.pageComponent
        // The page component's status is updated first, on every path below, including the early
        // returns.
        wrapper.status = status
        val inside = station.transaction
        if (inside != null && inside.status is EVChargingStatus.SessionStatus.scheduled) {
            // Only connectors whose transaction is in the scheduled state take the reschedule or
            // start path; any other connector goes to the status checks further down.
            val start = nd_2.a(Date(), -60)
            val scheduledAt = (inside.status as EVChargingStatus.SessionStatus.scheduled).scheduledEnd
            var end: Date? = null
            if (scheduledAt != null) {
                // A scheduled time already past gives a null end date. The end date is only used on
                // the reschedule path.
                end = if (scheduledAt.time < ComposeHelpers.currentTimeMillis()) null else scheduledAt
                // A schedule whose time has already passed starts the session right away.
                if (scheduledAt <= Date()) {
                    withContext(wrapper.dispatcher) {
                        RennoFenChargingLambda(
                            3,
                            wrapper,
                            inside.chargingStationId,
                            charger.id,
                            station,
                            inside.chargingToken
                        ).invokeSuspend(this)
                    }
                    return
                }
            }
            Logger.log("[RennoFenUpdateSchedule] $inside, $end")
            withContext(wrapper.dispatcher) {
                RennoFenChargingLambda(4, wrapper, inside.chargingToken, start, end, inside).invokeSuspend(this)
            }
            // The charge-now event is tracked only after a reschedule, not when the session is
            // started or the dialog is shown.
            viewModel.dependencies.trackEvent(RennoFenAnalyticsTracker.Event.chargeNow)
            return
        }
        // An unknown or unavailable connector shows the out-of-order dialog and never reaches the
        // status fetch.
        if (listOf(
                EVChargingStatus.ConnectorStatus.unknown,
                EVChargingStatus.ConnectorStatus.unavailable
            ).contains(status)
        ) {
            showOutOfOrderDialog(context, charger.id, viewModel.stationId, viewModel.dependencies)
            return
        }
        val flow = wrapper.fetchStatus(viewModel.stationId, charger.id, station)
        // Suspends while the fetched status flow emits. The collector gets the status read at the
        // start, not a refreshed one.
        flow.collect(ConnectorStatusCollector(viewModel, status, 6, context))
    }

    private suspend fun runPermission(it: Any?) {
        val handler = scope as ErrorHandlerComponent
        val promise1 =
            handler.resolver.toPromise(arg1 as ParkingPermissionError.notPermitted)
        val result = promise1.waitForResult()
        // A resolved promise without a value aborts here, before any message is queued.
        val message = result.valueOrNull ?: throw RuntimeException("Error Message must be set")
        val self: Component = handler.queue
        // The second promise exists before the async call, so the queued lambda can complete it,
        // and the wait below returns what it produced.
        val promise2 = Promise<Any?, Throwable, Any?>()
        self.async(ErrorMessageLambda(self, arg2 as List<Any>, message, promise2, 0))
        (arg3 as Promise<Any?, Throwable, Any?>).returnResult(promise2.waitForResult())
    }

    private suspend fun runFeatureFlag(it: Any?) {
        val repository = scope as HomeChargingRepository
        val collector = it as FlowCollector<Any?>
        // Only the enabled flag forwards the repository's update flow; every other flag value
        // emits one error state and ends the flow.
        when (repository.featureFlags.getFeatureFlag()) {
            TelmeNexFlag.enabled -> {  // feature enabled
                val flow = repository.startComponent.updateCharge(arg1 as String, arg2 as Date, arg3 as Date?)
                collector.emitAll(flow)
            }
            else -> {  // feature not enabled
                collector.emit(

                    ErrorState(
                        Exception("Feature disabled")
                    )
                )
            }
        }
    }

    private suspend fun runErrorFlow(it: Any?) {
        val cfg = arg1 as RetryRequestConfig
        val outflow = it as FlowCollector<Any?>
        // Collectors see the loading state before the request starts, so they can show progress
        // during the call.
        outflow.emit(LoadingState2(DarkTheme.INSTANCE))
        val request = RequestLambda(arg2 as EntityId, arg3 as String, cfg, 2)
        // The request runs on the config's scheduler, wrapped so that request errors go through
        // the config's error handler and mapper, and a result object comes back.
        val ret = withContext(
            cfg.scheduler,
            SafeCallLambda(request, cfg.requestErrorHandler, cfg.errorMapper, 17)
        ) as NetworkResult
        when (ret) {
            is ErrorResult -> {
                val e = HandleableException()
                // The exception is marked handled and carries the server's message and code. The
                // recovery promise is awaited before the error state is emitted.
                e.isHandled = true
                val err = ret.error
                e.errorMessage = err.errorMessage
                e.code = err.code
                val eh = cfg.errorHandler as ErrorHandlerComponent
                eh.recoverFromError(e).waitForResult()
                outflow.emit(ErrorState(e))
            }
            is SuccessResult<*> -> {
                // The success payload is dropped; collectors only learn that the charger loaded.
                outflow.emit(ChargerLoaded(Unit))
            }
        }
    }
}
