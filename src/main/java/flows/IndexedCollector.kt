package flows

import app.charging2.ChargingTaskLambda
import app.charging2.HomeChargingRepository
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * A collector shared by several flows; [kind] selects what each value does with [owner] and
 * [captured].
 *
 * Kind 19: [owner] is the home charger screen's controller and [captured] its done callback. Kind
 * 21: [owner] is the sessions list page.
 *
 * Kind 23: [owner] is the HomeChargingRepository and [captured] the scope its tasks run in. Each
 * home-charging feature flag value starts the matching ChargingTaskLambda tasks: while the feature
 * is enabled the stations are loaded and the transactions refreshed (tasks 3 and 4); otherwise the
 * station status and the transactions are reset (tasks 5 and 6).
 */
class IndexedCollector(
    private val kind: Int,
    private val owner: Any?,
    private val captured: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            23 -> {
                val repository = owner as HomeChargingRepository
                val scope = captured as CoroutineScope
                if (value as TelmeNexFlag == TelmeNexFlag.enabled) {
                    scope.launch(block = ChargingTaskLambda(repository, null, 3))
                    scope.launch(block = ChargingTaskLambda(repository, null, 4))
                } else {
                    scope.launch(block = ChargingTaskLambda(repository, null, 5))
                    scope.launch(block = ChargingTaskLambda(repository, null, 6))
                }
            }
            19 -> {
                // The home charger's station, looked up in the IO context: the screen's button is
                // usable again and the screen's done callback runs.
                val controller = owner as homecharger.HomeChargerController
                controller.state.value = controller.state.value.copy(
                    buttonState = dk.brarono.common.ui.components.ButtonState.enabled
                )
                (captured as Function0<*>).invoke()
            }
            21 -> {
                // Each state of the sessions list (loading, then the sessions) is the page's state.
                (owner as sessionlist.SessionListViewModel).state.value = value as app.common.ValueProvider<*>
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
