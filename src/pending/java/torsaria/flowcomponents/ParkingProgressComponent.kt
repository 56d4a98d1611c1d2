package torsaria.flowcomponents

/**
 * Automatic sessions never run out; Manual ones only when hours and minutes left are both zero.
 */
fun ParkingProgressStatusUpdate.noTimeRemaining(): Boolean =
    when (this) {
        is ParkingProgressStatusUpdate.Automatic -> false
        is ParkingProgressStatusUpdate.Manual -> this.hoursLeft == 0L && this.minutesLeft == 0L
    }
