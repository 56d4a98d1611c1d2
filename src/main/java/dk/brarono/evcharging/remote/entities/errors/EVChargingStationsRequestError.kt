/*
 * Sealed HandleableException cases for a failed EV charging stations request, one carrying a
 * numeric API code, with equals and hashCode defined on the base class so cases compare by kind
 * and code.
 */
package dk.brarono.evcharging.remote.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingStationsRequestError: HandleableException() {

    override fun equals(other: Any?): Boolean {
        if (other !is EVChargingStationsRequestError)
            return super.equals(other)

        // Two definedAPIError values match here only on equal codes, so 404 and 404 match but 404
        // and 500 do not.
        if (this is definedAPIError && other is definedAPIError) {
            if (this.code == other.code)
                return true
        }

        if (this is undefinedAPIError && other is undefinedAPIError)
            return true

        if (this is notModified && other is notModified)
            return true

        if (this is decodingError && other is decodingError)
            return true

        if (this is undefined && other is undefined)
            return true

        return false
    }

    /**
     * Hashing by runtime class gives every pair that equals accepts the same hash, since each such
     * pair shares one class.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    data object undefined : EVChargingStationsRequestError()

    data object undefinedAPIError : EVChargingStationsRequestError()

    data class definedAPIError(val code: Int) : EVChargingStationsRequestError()

    data object notModified : EVChargingStationsRequestError()

    data object decodingError : EVChargingStationsRequestError()

    data object missingAuth : EVChargingStationsRequestError()

    data object malmformedResponseBody : EVChargingStationsRequestError()
}
