package app.coroutines

import app.charger.ReadyState
import app.charger.RennoFenOverview
import dk.brarono.evcharging.home.entities.RennoFenStation

/**
 * Suspend blocks that collectors run for each value; [kind] picks the body that runs on [target].
 * Kind 21: the home-charger tab shows the home stations it was handed.
 */
class DispatchedSuspendBlock(
    private val target: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val stations = value as List<RennoFenStation>
                (target as RennoFenOverview).uiState.flow.value = ReadyState(stations)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
