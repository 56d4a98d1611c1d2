package torsaria.flowcomponents

import dk.brarono.parkingkit.entities.LocalParkingSession

/**
 * Subclasses override session as a constructor property, so their generated equals and copy
 * include it.
 */
sealed class ParkingProgressStatusUpdate(open val session: LocalParkingSession) {
    data class Automatic(
        val hoursPassed: Long,
        val minutesPassed: Long,
        override val session: LocalParkingSession
    ) : ParkingProgressStatusUpdate(session)

    data class Manual(
        val hoursLeft: Long,
        val minutesLeft: Long,
        override val session: LocalParkingSession
    ) : ParkingProgressStatusUpdate(session)
}

/**
 * Whether a manual session's countdown has reached zero hours and zero minutes, that is, less than
 * one whole minute is left.
 */
fun ParkingProgressStatusUpdate.Manual.noTimeRemaining(): Boolean = hoursLeft == 0L && minutesLeft == 0L
