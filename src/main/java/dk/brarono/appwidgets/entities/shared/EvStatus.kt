package dk.brarono.appwidgets.entities.shared

/**
 * A named EV status.
 *
 * @property name the name of the status.
 */
sealed class EvStatus(val name: String) {
    /**
     * Only objects declared directly here appear in evStatuses, which reads sealedSubclasses and
     * skips non-objects.
     */
    data object Charging : EvStatus("Charging")

    data object Pending : EvStatus("Pending")

    data object Preparing : EvStatus("Preparing")

    data object RemoveCable : EvStatus("RemoveCable")

    /** When the status is unknown. */
    data object Unknown : EvStatus("Unknown")
}
