/*
 * Holds the state behind one EV charging location: the given scope, the location and its two
 * components, a shared flow with a sender wrapped around it, and a StateFlow of the user's
 * position. Everything is built in init, in order. The channel comes first, then its sender, then
 * the cold location flow, and last the StateFlow that shares that flow in the scope.
 */
package app.evcharging.map

import androidx.lifecycle.LifecycleCoroutineScope
import app.calsalio.SuspendDispatchLambda
import app.evcharging.overview.ApiFlowAdapter
import app.location2.RequestId
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import kotlinx.coroutines.channels.BufferOverflow
import statecontainers.ChannelSender
import statecontainers.FlowUtils
import app.location2.SimpleLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope

class LocationStateHolder(
    scope: LifecycleCoroutineScope,
    location: EVChargingLocation,
    locationComponent: LocationComponentInterface,
    evChargingComponent: EVChargingComponentProtocol
) {

    val scope: CoroutineScope
    val location: EVChargingLocation
    val locationComponent: LocationComponentInterface
    val evChargingComponent: EVChargingComponentProtocol
    /**
     * The flow that locationChannelFlow sends into.
     */
    val locationChannel: MutableSharedFlow<Any?>
    val locationChannelFlow: ChannelSender
    val stationStateFlow: StateFlow<SimpleLocation?>

    init {
        this.scope = scope
        this.location = location
        this.locationComponent = locationComponent
        this.evChargingComponent = evChargingComponent
        // DROP_OLDEST means a new value pushes out the oldest buffered one when the buffer is
        // full, instead of suspending the sender.
        locationChannel = FlowUtils.createChannel(0, 1, BufferOverflow.DROP_OLDEST, 1)
        locationChannelFlow = ChannelSender(locationChannel)
        val locationObserverInstantStream = locationComponent.locationObserverInstantStream
        // channelFlow is cold. The lambda runs again for each new collection of the flow.
        val locationFlow = channelFlow<Any?>(
            SuspendDispatchLambda(locationObserverInstantStream, RequestId(), null, 20)
        )
        // WhileSubscribed() with no arguments collects upstream only while there is a subscriber
        // and stops as soon as the last one leaves. The null passed last is the starting value.
        stationStateFlow = FlowUtils.stateIn(
            // The adapter's kind 1 passes on only the successful outcomes' locations.
            ApiFlowAdapter(locationFlow, 1) as Flow<SimpleLocation?>,
            scope,
            SharingStarted.WhileSubscribed(),
            null
        )
    }
}
