package callbacks

import app.common.PollingComponent
import app.common.PollingLambda

/**
 * The completion a Poller calls after each poll, with true when polling is done. Done polls
 * schedule nothing (the poller stops its PollingComponent itself); otherwise the next poll is
 * scheduled through PollingLambda.
 */
class PollResultHandler(private val owner: PollingComponent, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) {
        if (!done) {
            owner.async(PollingLambda(2, owner))
        }
    }
}
