package app.evcharging.flow

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements.ChargingPurchaseRequirementsComponent
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import evcharging.sessions.EVChargingSessionsComponent
import torsaria.flowcomponents.ev2.transaction.ChargingTransactionComponent

/**
 * Holds the state of charging at a station and publishes the navigation events of the flow.
 */
internal class ChargingPaymentFlow(
    internal val scope: CoroutineScope,
    internal val station: EVChargingStation,
    internal val chargingPurchaseRequirementsComponent: ChargingPurchaseRequirementsComponent,
    internal val evChargingSessionsComponent: EVChargingSessionsComponent,
    internal val chargingTransactionComponent: ChargingTransactionComponent,
    internal val paymentMethodComponent: PaymentMethodFlowComponent,
    internal val carAppPaymentMethodComponent: CarAppPaymentMethodComponent,
) : ChargingFlowComponent {

    internal var connector: EVConnector? = null
    internal var pendingRequest: Job? = null
    /**
     * Without replay, events emitted while nothing collects are dropped; the one spare slot lets
     * an emit return without suspending while the collector still handles the previous event.
     */
    internal val events = MutableSharedFlow<ChargingFlowEvent>(extraBufferCapacity = 1)
    /**
     * Read-only view: outside code can collect events but only this flow emits them.
     */
    val eventFlow = events.asSharedFlow()

    /**
     * The flow's first step: the user's running session at the station is shown, else the
     * station's connectors.
     */
    internal suspend fun resolveAndStart() = ChargingSessionPaymentStep(this).run()
}
