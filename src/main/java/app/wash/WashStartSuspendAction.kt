/*
 * Used as the async body of WashStartedProviderImpl.washStarted. It only queues a
 * WashStartRunnable on the main executor and returns once the runnable is queued, not when the
 * wash start finishes.
 */
package app.wash

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand

class WashStartSuspendAction(val presenter: WashStartedProviderImpl, val washHallNumber: Int, val program: String, val withProgress: Boolean, val resultPromise: Promise<WashStartedProviderStopCommand, Throwable, Any?>) : suspend () -> Unit {
    override suspend fun invoke() {
        ComponentKit.getMainExecutor().execute(WashStartRunnable(presenter, washHallNumber, program, withProgress, resultPromise))
    }
}
