package app.location2

import app.common.PollingComponent
import app.common.PollingLambda
import java.util.TimerTask

/**
 * Fires when the polling timer set by PollingLambda runs out: the next poll (PollingLambda kind 0)
 * runs on the owner's own queue.
 */
class PollTimerTask(private val owner: PollingComponent, private val kind: Int) : TimerTask() {
    override fun run() {
        owner.async(PollingLambda(0, owner))
    }
}
