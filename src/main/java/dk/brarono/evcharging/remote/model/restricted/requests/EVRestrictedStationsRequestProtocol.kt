/*
 * Contract for fetching restricted stations as an untyped promise.
 */
package dk.brarono.evcharging.remote.model.restricted.requests

import dk.brarono.componentkit3.Promise

interface EVRestrictedStationsRequestProtocol {

    fun restrictedStations() : Promise<Any?, Throwable, Any?>
}
