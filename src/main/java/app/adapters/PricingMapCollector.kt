package app.adapters

import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.EVPricingId
import kotlinx.coroutines.flow.FlowCollector
import app.common.ChargerLoaded
import app.common.LoadingState2
import app.common.ValueProvider

/**
 * Suspend blocks of [PricingRepository], selected by [mode]:
 *   0 = read the cached pricings and emit them, keyed by pricing id, to the given collector
 *   1 = emit the given map to the repository's request flow
 *   2 = emit the given map to the repository's request flow
 */
@Suppress("UNCHECKED_CAST")
class PricingMapCollector(
    val source: PricingRepository,
    val mode: Int,
) : suspend (Any?) -> Unit {

    /**
     * Any other mode falls through to the request-flow branch below, so only 0 reads the cache.
     */
    override suspend fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val collector = input as FlowCollector<Any?>
                // A null cache is treated as empty, so the collector then receives an empty map.
                val pricingValueList = (source.cache.readCache() as List<RennoFenElectricityPricing>?).orEmpty()
                // associateBy keeps the last pricing for a repeated id; an empty pricing maps to
                // the loading state.
                val map = pricingValueList
                    .associateBy { it.evPricingId }
                    .mapValues { (_, value) ->
                        if (value.isNotEmpty) ChargerLoaded(value) else LoadingState2()
                    }
                collector.emit(map)
            }
            1 -> {
                // A non-map input throws ClassCastException here; key and value types are not
                // checked.
                val map = input as Map<EVPricingId, ValueProvider<*>>
                source.requestFlow.emit(map)
            }
            else -> {
                val map = input as Map<EVPricingId, ValueProvider<*>>
                source.requestFlow.emit(map)
            }
        }
    }
}
