package app.location2

import dk.brarono.componentkit2.Component
import dk.brarono.componentkit2.Promise
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer

class IntervalGpsComponent(
    gpsPointProvider: GpsPointProvider,
    val intervalSeconds: Double
) : Component() {

    val clock: Calendar = Calendar.getInstance()

    var points: ArrayList<GeoLocation>? = null

    var running = false

    var timer: Timer? = null

    val updates = Promise<Any?, Throwable, LocationSuccess>()

    init {
        // The points are loaded once; PointQueue keeps them on this component's executor.
        async {
            gpsPointProvider.providePoint().onResult(PointQueue(this), executor)
            scheduleNext()
        }
    }

    /**
     * Clears running, so scheduleNext cancels the pending timer and starts no new one.
     */
    fun stop() {
        async {
            running = false
            scheduleNext()
        }
    }

    /**
     * Intervals of zero or below never schedule. The clock advances by whole seconds, so 1.5 s
     * adds 1. Any earlier timer is cancelled, and a new one starts only while running. The replay's
     * start calls it on its own thread while this component's queue may too: one call at a time, so
     * neither schedules on a timer the other has just cancelled.
     */
    @Synchronized
    fun scheduleNext() {
        if (intervalSeconds > 0.0) {
            timer?.let {
                it.cancel()
                timer = null
            }
            clock.add(Calendar.SECOND, intervalSeconds.toInt())
            val time = clock.time
            if (running) {
                Timer().also { timer = it }.schedule(GpsTimerTask(this), time)
            }
        }
    }
}
