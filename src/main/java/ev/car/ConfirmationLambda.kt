package ev.car

import app.di2.ConfirmationPresenterFactory
import app.dispatch.ClosureDispatcher
import app.evcharging.flow.EvChargingCarCoordinator
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVConnector

/**
 * The lambdas of the charging confirmation (mode 0 of [EvChargingScreen]) merged into one class;
 * [kind] selects the case. 0: the primary action starts the charge, 1: the payment method action
 * opens the payment methods, 2: builds the screen's confirmation presenter (its view model lazy).
 * The screen's fields hold what mode 0 put there: the station, the connector, the flow's
 * dispatcher and the confirmation presenter factory.
 */
class ConfirmationLambda(
    @JvmField val screen: EvChargingScreen,
    @JvmField val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        // The flow's dispatcher starts a charge unless one is already being started.
        0 -> (screen.presenterFactory as ClosureDispatcher).invoke(EventRetry)
        1 -> {
            // The dispatcher holds the car coordinator; the screen is drawn again once the payment
            // methods screen goes back, with the method chosen there.
            val coordinator = (screen.presenterFactory as ClosureDispatcher).second as EvChargingCarCoordinator
            coordinator.showPaymentMethods { screen.invalidate() }
        }
        else -> (screen.errorScreenFactory as ConfirmationPresenterFactory).create(
            screen.target as EVChargingStation,
            screen.callback as EVConnector,
        )
    }
}
