package app.common

import dk.brarono.componentkit3.Component
import java.util.Date
import java.util.Timer

class PollingComponent (public val pollingDelay: TimeInterval, public val pollingInterval : TimeInterval, public val pollUntil : Date, public val delegate : Poller<*>) : Component() {
     var pollingTimer: Timer? = null

     /**
      * Polling does nothing while this is null.
      */
     var pollingToken: Any? = null

    var isPolling = false

    /**
     * Polls [token] until the poller reports done, polling stops or pollUntil passes: the first
     * poll after pollingDelay, then one every pollingInterval.
     */
    fun startPolling(token: Any) {
        // The token is set in turn with a stop queued before it, which would otherwise clear it.
        this.async {
            pollingToken = token
            PollingLambda(2, this).invoke()
        }
    }

    /**
     * Stopping runs asynchronously through PollingLambda kind 1.
     */
    fun stopPolling() {
        this.async(PollingLambda(1, this))
    }

}
