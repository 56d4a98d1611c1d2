package chargerdetails

import app.common.ValueProvider
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of the charger details page ([owner]); [kind] selects what each value does. Kind 2:
 * the value is the page's new state.
 */
class ChargerDetailsCollector(private val owner: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> (owner as ChargerDetailsViewModel).state.value = value as ValueProvider<*>
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
