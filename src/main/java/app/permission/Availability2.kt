package app.permission

/**
 * The location permission as the front page sees it: not asked yet, denied, partially granted, or
 * granted with the GPS state last observed ([FlowStateFlag]).
 */
abstract class Availability2 {
    /**
     * True when the front page shows the location prompt in place of the nearby services: every
     * state but a grant whose GPS is not known to be off.
     */
    open val isAvailable: Boolean
        get() = true
}
