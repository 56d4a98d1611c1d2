package app.location2

import java.util.TimerTask

/**
 * Fires at the time [IntervalGpsComponent.scheduleNext] set: the next point is emitted on the
 * component's own queue, and PointQueue schedules the one after it.
 */
class GpsTimerTask(private val component: IntervalGpsComponent) : TimerTask() {
    override fun run() {
        component.async { PointQueue(component).perform() }
    }
}
