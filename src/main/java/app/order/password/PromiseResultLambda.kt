/*
 * Runs one deferred action picked by index, pairing a component, an event and a promise. Indices 0
 * and 1, and any value outside 0–3, post a DispatchTask to the ComponentKit main executor, so that
 * work runs there and not in the calling coroutine. Index 2 registers the promise as a config
 * observer, and index 3 as a mode observer, right away.
 */
package app.order.password

import app.config.ConfigTypeProvider
import app.map.PointOfInterestCardComponent
import app.dispatch3.DispatchTask
import app.dispatch3.TeldeTraFlowProvider
import app.common.ObserverKey
import app.payment.PaymentCardProvider
import app.wash.WashStartedProviderImpl
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent
import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason
import java.util.concurrent.Executor
import torsaria.flowcomponents.station.wash.EmergencyStopStationIdentifier

/**
 * component and event are cast without checks for each index, so a pairing that does not match the
 * index fails with ClassCastException only when invoked.
 */
class PromiseResultLambda(
    private val component: Component,
    private val event: Any,
    private val promise: Promise<Any?, Throwable, Any?>,
    val index: Int
) {
    suspend operator fun invoke() {
        when (index) {
            0 -> {
                val executor: Executor = ComponentKit.getMainExecutor()
                executor.execute(DispatchTask(component as TeldeTraFlowProvider, event as PasswordResetRequestReason, promise, 11))
            }
            1 -> {
                val executor: Executor = ComponentKit.getMainExecutor()
                executor.execute(DispatchTask(component as PaymentCardProvider, event as String, promise, 19))
            }
            2 -> {
                // Registers the observer and immediately delivers the current value, if any
                val provider = component as ConfigTypeProvider
                provider.observers.put(event as ObserverKey, promise)
                val current = provider.current
                if (current != null) {
                    promise.notify(current)
                }
            }
            3 -> {
                val poiComponent = component as PointOfInterestCardComponent
                @Suppress("UNCHECKED_CAST")
                poiComponent.addModeObserver(event as ObserverKey, promise as Promise<Any?, Throwable, PointOfInterestCardModeComponent.Mode>)
            }
            else -> {
                // Reached for 4, for negative values and for any other index not handled above.
                val executor: Executor = ComponentKit.getMainExecutor()
                executor.execute(DispatchTask(component as WashStartedProviderImpl, event as EmergencyStopStationIdentifier, promise, 29))
            }
        }
    }
}
