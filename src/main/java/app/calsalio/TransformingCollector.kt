package app.calsalio

import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector shared by several flow adapters: each value is handed on to [downstream] in the form
 * that [kind] selects; [owner] is the object the adapter was built for, where it takes one.
 *
 * Kind 12 (HomeChargingRepository.observeCharger through SwitchingFlow): a charger lookup result
 * reaches the collector as the charger itself; a failed lookup hands nothing on, so the collector
 * keeps the last charger it was given.
 *
 * Kind 29 (the car's nearby tab, NearbyStateHolder): a session update reaches the collector as
 * the updated EV charging session; a failed or cancelled update hands nothing on, so the tab keeps the last
 * session it was given.
 */
class TransformingCollector(
    private val downstream: FlowCollector<Any?>,
    private val owner: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, kind: Int) : this(downstream, null, kind)

    override suspend fun emit(value: Any?) {
        when (kind) {
            12 -> {
                val result = value as Result2<*, *>
                if (result.errorOrNull == null) {
                    downstream.emit(result.valueOrNull)
                }
            }
            29 -> {
                val result = value as Result<*, *>
                if (result is Result.Success<*>) {
                    downstream.emit(result.value)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
