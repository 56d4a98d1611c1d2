/*
 * Declares one cache-clearing call whose Promise carries Unit as its first type argument.
 */
package dk.brarono.okdevicekit.model.identification.app

import dk.brarono.componentkit3.Promise

interface AppIdentificationClearingComponentInterface {

    fun clearCache(): Promise<Unit, Throwable, Any?>
}
