package charging

import androidx.lifecycle.lifecycleScope
import ev.car.EvChargingScreen
import torsaria.definitions.ev.EVChargingTransaction

/**
 * The progress mode's (mode 1) zero-argument lambdas of [EvChargingScreen]; [kind] selects the
 * case. 0: builds the screen's progress presenter (its view model lazy) from the presenter factory
 * for the screen's transaction, in the screen's lifecycle scope. Any other kind: the stop button
 * was pressed when there is nothing to stop, so the screen closes.
 */
class ProgressLambda(
    @JvmField val screen: EvChargingScreen,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (screen.presenterFactory as TeldeTraPresenterFactory).create(
            screen.lifecycleScope,
            screen.target as EVChargingTransaction,
        )
        else -> screen.onEvent(ChargingLabels)
    }
}
