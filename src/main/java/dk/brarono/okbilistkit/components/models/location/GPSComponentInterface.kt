/*
 * Contract for a GPS-enabled state source: one-shot queries, keyed observation through promise
 * updates, and a hook for pushing changes.
 */
package dk.brarono.okbilistkit.components.models.location

import app.common.ObserverKey
import dk.brarono.componentkit3.Promise

interface GPSComponentInterface {

    fun notifyListeners(isGPSEnabled: Boolean)

    fun observeGPSIsEnabled(key: ObserverKey): Promise<Any?, Throwable, Any?>

    fun stopObserving(key: ObserverKey)

    fun getCurrentGPSAvailability(): Promise<Any?, Throwable, Any?>
}
