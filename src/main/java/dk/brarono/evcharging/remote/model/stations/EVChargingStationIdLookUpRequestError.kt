package dk.brarono.evcharging.remote.model.stations

import dk.brarono.handleable.exception.HandleableException
import app.evcharging.model.EVIdentifier

/**
 * Lookup failures are HandleableException subclasses. The cases without parameters are singletons.
 * definedApiError and wrongEVStation carry data and are new instances each time, so match them
 * with "is".
 */
sealed class EVChargingStationIdLookUpRequestError : HandleableException() {

    /**
     * Returned if the response body is malformed
     */
    object malformedResponseBody : EVChargingStationIdLookUpRequestError()

    /**
     * Returned if the data couldn't be decoded into the format requested
     */
    object decodingError : EVChargingStationIdLookUpRequestError()

    /**
     * The API response returned a defined error. [code] contains the code used to identify
     * the error.
     */
    class definedApiError(val code: Int) : EVChargingStationIdLookUpRequestError()

    /**
     * Returned for errors that are not defined
     */
    object undefined : EVChargingStationIdLookUpRequestError()

    /**
     * The ChargingStationID and/or Charger is not the same as the one being looked up
     */
    class wrongEVStation(
        val connectorUnitId: String,
        val chargingStationId: EVIdentifier
    ) : EVChargingStationIdLookUpRequestError()
}
