/*
 * Contract for registering an observer under a key and getting back a promise that reports wash
 * success status.
 */
package dk.brarono.okbilistkit.components.models.station.wash

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface WashSuccessfulMonitoringProtocol {
    fun observeWashSuccesful(observerKey: ObserverKey): Promise<WashSuccessfulStatus, Throwable, Any?>
}
