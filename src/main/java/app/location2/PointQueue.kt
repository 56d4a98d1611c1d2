/*
 * Feeds an IntervalGpsComponent from a loaded list of points: consume stores a copy of the list,
 * and each perform emits the head as a LocationSuccess and then schedules the next tick.
 */
package app.location2

import dk.brarono.componentkit2.Result
import dk.brarono.componentkit2.functions.Consumer
import dk.brarono.componentkit2.functions.Performer
import java.util.ArrayList

class PointQueue(val queue: IntervalGpsComponent) : Performer, Consumer<Result<List<GeoLocation>, Throwable>> {

    override fun consume(o: Result<List<GeoLocation>, Throwable>) {
        o.value.takeIf { it != null }?.let {
            queue.points = ArrayList<GeoLocation>(it)
        }
    }

    override fun perform() =
        queue.points.takeIf { it != null }?.let {
            it[0].let { point ->
                if (it.size > 2) {
                    it.removeAt(0)
                }
                queue.updates.notify(LocationSuccess(point, true))
            }
        }.also { queue.scheduleNext() }.let { }
}
