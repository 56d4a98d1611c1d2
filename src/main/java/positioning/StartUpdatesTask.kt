package positioning

import app.location2.LocationComponent2
import app.location2.NotifyingPerformer

/**
 * Run on the provider's queue: starts its location source and relays the source's updates to the
 * provider's own updates.
 */
class StartUpdatesTask(private val provider: LocationComponent2) : Runnable {
    override fun run() {
        NotifyingPerformer(provider).perform()
    }
}
