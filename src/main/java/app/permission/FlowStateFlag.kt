package app.permission

/**
 * Location permission granted, with the GPS state last observed (null until it is first seen).
 * Only a GPS known to be off still needs the prompt.
 */
data class FlowStateFlag(val gpsEnabled: Boolean?) : Availability2() {
    override val isAvailable: Boolean
        get() = gpsEnabled == false
}
