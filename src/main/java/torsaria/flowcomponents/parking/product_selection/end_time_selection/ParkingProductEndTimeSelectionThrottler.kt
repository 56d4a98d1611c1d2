/*
 * Debounces work: each throttle call cancels any pending Timer and schedules the block once after
 * 600 ms, so only the last call in a burst runs.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_selection

import java.util.Timer
import java.util.TimerTask

class ParkingProductEndTimeSelectionThrottler : ParkingProductEndTimeSelectionThrottlerProtocol {

    private var timer: Timer? = null

    override fun cancelQueue() {

        timer?.cancel()
        timer = null
    }

    override fun throttle(block: () -> Unit) {

        timer?.cancel()

        timer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own background thread, not the caller's.
                    block()
                }
            }, 600)
        }
    }
}
