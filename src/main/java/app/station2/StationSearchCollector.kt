/*
 * Suspends the caller for as long as the activity's lifecycle lasts. Each time the activity
 * reaches STARTED it runs an empty block, and it returns only when the lifecycle is destroyed.
 */
package app.station2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dk.brarono.feature.common.station.search.FindStationSearchActivity

internal class StationSearchCollector(private val activity: FindStationSearchActivity) {

    suspend fun collect() {

        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

        }

    }

}
