/*
 * Runs one polling step for a PollingComponent, chosen by kind: 0 polls once, 1 stops, and any
 * other value arms the next wait. Stopping clears the token, and any later poll step then returns
 * without polling, so the token also works as the on/off switch.
 */
package app.common

import app.location2.PollTimerTask
import callbacks.PollResultHandler
import java.util.Date
import java.util.Timer
import app.logging2.Logger2

class PollingLambda (private val kind: Int, private val owner: PollingComponent,) : suspend () -> Unit? {

    override suspend fun invoke(): Unit? {
        when(kind) {

            0 -> {
                val poller = owner.delegate
                Logger2.instance.verbose("$owner didPoll called")
                val token = owner.pollingToken
                if (token == null) {
                    return Unit
                }
                // Check for expire
                if (owner.pollUntil.before(Date())) {
                    poller.pollingExpired()
                    owner.stopPolling()
                    return Unit
                }

                // The token is the one the poller's own startPolling call handed over.
                @Suppress("UNCHECKED_CAST")
                (poller as Poller<Any>).startPolling(token, PollResultHandler(owner,6))
                return Unit
            }
            1 -> {
                owner.isPolling = false
                owner.pollingToken = null
                // Yields null when no timer was ever created.
                return owner.pollingTimer?.cancel()
            }
            else -> {

                val pollingDelay = owner.pollingDelay
                val pollingInterval = owner.pollingInterval
                // The first wait uses pollingDelay and later ones use pollingInterval: with a
                // delay of 500 ms and an interval of 2000 ms, the waits run 500, 2000, 2000.
                val interval = if (owner.isPolling) pollingInterval else pollingDelay
                if (interval.milliSeconds == 0) {
                    owner.isPolling = true
                    owner.async(PollingLambda(kind=0,owner))
                    return Unit
                }

                // poll on a timer
                owner.isPolling = true
                // Cancelling the previous timer means a task still waiting on it never fires
                // alongside the new one.
                owner.pollingTimer?.cancel()
                val timer = Timer("com.shape.okbilist-torsaria.polling-timer")
                owner.pollingTimer = timer
                timer.schedule(
                    PollTimerTask(
                        owner,
                        2
                    ),
                    interval.milliSeconds.toLong()
                )

                return Unit
            }
        }
    }
}
