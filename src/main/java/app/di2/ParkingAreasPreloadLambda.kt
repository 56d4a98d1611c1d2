/*
 * Preloads parking area data: it notes in the log when no cached JSON is stored, waits for the
 * parking areas request to finish, and logs either the elapsed time or the exception.
 */
package app.di2

import app.logging2.Logger2
import app.wash.api.ServiceLocator
import dk.brarono.cachekit.Prefs

class ParkingAreasPreloadLambda {

    suspend fun invoke() {
        val string = Prefs.getString("ParkingAreas.json")
        // A missing or empty cache is only logged; the fetch below still runs.
        if (string.isNullOrEmpty()) {
            Logger2.info("ParkingAreas data is empty or not found in preferences.")
        }

        // Await completion
        try {
            val startTime = System.currentTimeMillis()

            // The loaded value is discarded, since only waiting for completion matters here.
            ServiceLocator.component
                .parkingAreasComponentProvider
                .get()
                .parkingAreas()
                .waitForResult()
                .valueOrNull

            val endTime = System.currentTimeMillis()
            // A start of 1000 and an end of 1250 give 250 ms.
            val executionTime = endTime - startTime

            Logger2.info("ParkingAreas data preloaded successfully. Execution time: $executionTime ms")
        } catch (e: Exception) {
            Logger2.error(e, "Failed to preload ParkingAreas data.")
        }
    }
}
