package positioning

import app.location2.LocationComponent2
import app.location2.LocationUpdatesHandler
import dk.brarono.componentkit2.Promise
import shape.dk.location.Mode

/**
 * Run on the provider's queue: stops the location updates of its source, on the source's own
 * queue, and resolves [promise] with true.
 */
class StopUpdatesTask(
    private val provider: LocationComponent2,
    private val promise: Promise<Boolean, Throwable, Any?>
) : Runnable {
    override fun run() {
        if (provider.mode == Mode.NORMAL) {
            val source = provider.locationSource
            source.async { LocationUpdatesHandler(source).perform() }
        }
        promise.returnValue(true)
    }
}
