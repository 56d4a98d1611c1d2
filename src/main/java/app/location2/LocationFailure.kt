package app.location2

/**
 * A location update that brought no location.
 */
object LocationFailure : LocationOutcome() {
    override fun toString(): String = "failure"
}
