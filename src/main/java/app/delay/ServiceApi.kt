package app.delay

import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The pricing timers that PricingRepository reads; DelayController is the one implementation.
 */
interface ServiceApi {
    /** Emits the time once each full hour has begun. */
    val hourDelayFlow: Flow<Date>

    /** Emits the time once each day's prices are published. */
    val dayDelayFlow: Flow<Date>

    /**
     * Shared companion singleton, reachable directly through the interface type.
     */
    companion object
}
