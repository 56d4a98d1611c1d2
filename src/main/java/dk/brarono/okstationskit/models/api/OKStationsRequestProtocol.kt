package dk.brarono.okstationskit.models.api

import dk.brarono.componentkit3.Promise

internal interface OKStationsRequestProtocol {
    /**
     * etag is nullable; the outcome arrives through the returned Promise.
     */
    fun fetchOKStations(etag: String?): Promise<Any?, Throwable, Any?>
}
