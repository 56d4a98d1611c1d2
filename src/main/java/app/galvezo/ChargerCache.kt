package app.galvezo

import app.charging.EVUniqueConnectorIdentifier
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The home charger's per-connector flags that let a preparing connector start without the unlock
 * wait: [entries] holds the confirmed ones (the mini card shows them active), [lookup] the ones
 * found so far. Both are read and written on [store], one coroutine at a time.
 */
class ChargerCache(
    val store: CoroutineContext = Dispatchers.Default.limitedParallelism(1),
) {
    val entries: MutableMap<EVUniqueConnectorIdentifier, Boolean> = HashMap()
    val lookup: MutableMap<EVUniqueConnectorIdentifier, Boolean> = HashMap()
}
