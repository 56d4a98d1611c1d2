/*
 * Sealed Exception cases for an EV charging stations lookup, where apiError wraps an
 * EVChargingStationsRequestError and equality is decided per case.
 */
package dk.brarono.evcharging.remote.entities.errors

sealed class EVChargingStationsError: Exception() {

    override fun equals(other: Any?): Boolean {
        if (other !is EVChargingStationsError)
            return super.equals(other)

        if (this is generic && other is generic)
            return true

        if (this is featureDisabled && other is featureDisabled)
            return true

        // apiError values match through their wrapped errors, so apiError(definedAPIError(404))
        // equals another apiError(definedAPIError(404)) but not one wrapping 500.
        if (this is apiError && other is apiError) {
            if (this.error == other.error)
                return true
        }

        return false
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    data object generic : EVChargingStationsError()

    data object featureDisabled : EVChargingStationsError()

    class apiError(val error: EVChargingStationsRequestError) : EVChargingStationsError()
}
