/*
 * Loads the active parking session and its area, stores them in one Glance widget's state and
 * returns a WorkManager result. The session list is loaded before the try block, so a failure
 * there leaves the function instead of asking for a retry. Inside the try, the area lookup, data
 * building and state write follow the session lookup. A failure in any of them writes the
 * DispatchFunction(23) edit to the widget and returns retry.
 */
package app.widget4

import androidx.glance.GlanceId
import app.logging2.Logger2
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.appwidgets.entities.shared.ParkingArea
import dk.brarono.appwidgets.entities.shared.ParkingData
import dk.brarono.appwidgets.workers.BraleTorWorker
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.ParkingSessionStatus
import torsaria.flowcomponents.ev.transaction.DispatchFunction

// region Fetch Active Parking data lambda

suspend fun fetchActiveParking(
    parkingSessionsComponent: ParkingSessionsComponentProtocol,
    parkingAreasComponent: ParkingAreasComponentProtocol,
    braleTorWorker: BraleTorWorker,
    glanceId: GlanceId,
): androidx.work.ListenableWorker.Result {
    Logger2.debug("[AppWidgets] Fetching active parking session data")
    // Outside the try, so an error thrown here escapes to the caller rather than producing
    // Result.retry().
    val parkingSessions = parkingSessionsComponent.parkingSessions().waitForResult().getValueOrThrow()
    return try {
        // first throws when no session has active status, which lands in the catch and yields a
        // retry; with several active sessions only the first in list order is used.
        val activeParkingSession = parkingSessions.first { it.status == ParkingSessionStatus.active.rawValue }
        val area = parkingAreasComponent.parkingAreaWithId(activeParkingSession.parkingSession.areaId()).waitForResult().getValueOrThrow()
        // A null physicalId is stored as an empty string.
        val data = ParkingData(
            activeParkingSession.parkingSession.token,
            nd_2.z(AppContext.current(), activeParkingSession.parkingSession.endTime()),
            ParkingArea(area.name, area.physicalId ?: "", area.areaColor),
        )
        Logger2.info("[AppWidgets] Success fetching active parking session data; $data")
        // Mode 0 is passed, though PreferencesEditAction saves the same data for every mode.
        braleTorWorker.updateWidgetState(glanceId, PreferencesEditAction(data, 0))
        androidx.work.ListenableWorker.Result.success()
    } catch (th: Throwable) {
        Logger2.info("[AppWidgets] Error fetching active parking session data")
        // The cast is unchecked: generic parameter types of the function are not verified at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        braleTorWorker.updateWidgetState(glanceId, DispatchFunction(23) as (androidx.datastore.preferences.core.MutablePreferences) -> Unit)
        // Retry lets WorkManager run the lookup again later, after the fallback state has been
        // written.
        androidx.work.ListenableWorker.Result.retry()
    }
}
// endregion Fetch Active Parking data lambda
