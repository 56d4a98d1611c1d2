/*
 * Exposes two flows for ServiceApi, each built by handing the kotlinx flow builder a
 * RennoFenActionCoroutine over one constructor provider, plus a fixed one-second delayMillis.
 */
package app.delay

import app.network.errors.RennoFenActionCoroutine
import app.scheduling.DefaultDayRangeProvider
import app.scheduling.DefaultSlotScheduler
import kotlinx.coroutines.flow.flow

class DelayController(
    hourDelayComputer: DefaultDayRangeProvider,
    _24hDelayComputer: DefaultSlotScheduler,
) : ServiceApi {

    /**
     * The hourly flow wraps the day-range provider; the daily one wraps the slot scheduler.
     */
    override val hourDelayFlow = flow(RennoFenActionCoroutine(hourDelayComputer, this, null, 2))

    override val dayDelayFlow = flow(RennoFenActionCoroutine(_24hDelayComputer, this, null, 2))

    val delayMillis = 1_000L
}
