package torsaria.definitions

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.isActive

fun LocalParkingSession.expiredRecently(): Boolean {
    return nd_2.i(parkingSession.endTime())
}

/**
 * Active camera sessions plus the active manually started sessions, or, when none of those is active,
 * the most recently started one among the recently expired manual sessions. Sorted by start time.
 */
fun List<LocalParkingSession>.ongoingOrRecentlyExpired(): List<LocalParkingSession> {
    // Camera sessions count only while active. The recently-expired fallback applies to manual
    // sessions alone.
    val (cameraParkingSessions, userParkingSessions) = partition { it.parkingSession.isAutomaticCameraParking }

    val activeCameraParkingSessions = cameraParkingSessions.filter { it.isActive }

    val manuallyStartedSessions = userParkingSessions.partition { it.isActive }.let {
        val activeSessions = it.first
        val expiredRecentlySessions = it.second
        // A recently expired manual session is shown only when no manual session is active. On
        // equal start times, the first one found wins.
        activeSessions.ifEmpty {
            expiredRecentlySessions.filter { it.expiredRecently() }
                .maxByOrNull { it.parkingSession.startTime() }
                ?.let { listOf(it) }
                // If no expired session which is recently expired, then return empty list
                ?: listOf<LocalParkingSession>()
        }
    }

    // The sort is stable, so equal start times keep manual-before-camera order.
    return (manuallyStartedSessions + activeCameraParkingSessions).sortedBy { it.parkingSession.startTime() }
}
