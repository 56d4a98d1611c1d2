/*
 * Fetches stations given an optional etag; the Promise fails with a HandleableException.
 */
package dk.brarono.okstationskit.models.api

import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException

interface OKStationsRequestProtocol {
    fun fetchOKStations(etag: String?): Promise<OKStationsResponse, HandleableException, Nothing>
}
