/*
 * Builds one shared UI state stream from four sources: the location component's stream, the
 * product location status stream, charging session updates and a provider state. The init block
 * adapts each source into a flow, then combine merges the four and stateIn shares the result in
 * the given scope. Since combine emits only after every source has emitted once, uiState holds the
 * all-null initial state until then. providerState starts from stateProvider.currentState, and the
 * two maps start empty.
 */
package ixneren

import androidx.lifecycle.LifecycleCoroutineScope
import app.adapters.CacheEmitter
import app.adapters.FlowOperator
import app.adapters.FlowSuspendLambda
import app.adapters.WrappedFlow
import app.charging2.RennoFenFlowFactory
import app.config2.CombineCardsLambda
import app.common.ObserverKey
import app.location2.RequestId
import app.evcharging.overview.ApiFlowAdapter
import app.evcharging.onboarding.ContextHolder as StateProvider
import app.streams.StreamFlowLambda
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import evcharging.sessions.EVChargingSessionsComponent
import evcharging.sessions.SessionWatchComponent
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kz.y

class NearbyStateHolder(scope: LifecycleCoroutineScope,
        public final val locationComponent: LocationComponentInterface,
        public final val productLocationStatusComponent:
        ProductLocationStatusComponentInterface, public final val rennoFenChargingComponent:
        RennoFenFlowFactory, public final val evChargingComponent: EVChargingComponentProtocol,
        evChargingSessionsComponent: EVChargingSessionsComponent,
        public final val stateProvider: StateProvider) {
    /**
     * This is the same object passed to stateIn below, exposed under the plain CoroutineScope
     * type.
     */
    public val scope: CoroutineScope = scope

    public final val providerState: MutableStateFlow<*>

    public final val uiState: StateFlow<NearbyUiState>

    /**
     * An insertion-ordered map that starts empty.
     */
    public final val pendingSessions: LinkedHashMap<Any?, Any?>

    /**
     * An insertion-ordered map that starts empty.
     */
    public final val pendingRequests: LinkedHashMap<Any?, Any?>

    init {
        val locationStream = y.f(StreamFlowLambda(locationComponent.locationObserverFewMetersStream, RequestId(), null, 20))
        val locationFlow = ApiFlowAdapter(locationStream, 3)

        val homeStationStream = y.f(StreamFlowLambda(productLocationStatusComponent.stream, ObserverKey(), null, 20))
        val rennoFenStationsFlow = y.m(y.D(y.m(WrappedFlow(23, homeStationStream, this)), FlowSuspendLambda(null, this, 7)))

        val sessionUpdates = (evChargingSessionsComponent as SessionWatchComponent).sessionUpdates
        // The onStart block runs the CacheEmitter against each new collector before any session
        // update is collected.
        val evChargingStationsFlow = y.m(FlowOperator(sessionUpdates, 29).onStart { with(CacheEmitter(2)) { this@onStart.invoke() } })

        // This must be assigned before the combine below reads it, and being a MutableStateFlow it
        // emits its seed at once, so it never holds back combine.
        this.providerState = MutableStateFlow(stateProvider.currentState)

        // WhileSubscribed() has no stop timeout, so the upstream flows stop as soon as the last
        // subscriber leaves and restart on the next one, while the last state is kept for replay.
        this.uiState = combine(rennoFenStationsFlow, evChargingStationsFlow, locationFlow, this.providerState, CombineCardsLambda(5, 2, null)).stateIn(scope, SharingStarted.WhileSubscribed(), NearbyUiState(null, null, null, null, null))

        this.pendingSessions = LinkedHashMap()

        this.pendingRequests = LinkedHashMap()
    }
}
