/*
 * Feeds location or map marker updates into the products view model's header, with kind choosing
 * how the untyped value is read. Kind 0 expects a LocationOutcome and stores the straight-line
 * distance from the user to the station. Any other kind expects a PoiState and sets the distance
 * text from its marker index. Both paths that change data end by refreshing the header.
 */
package products

import app.bindings.AppContext
import app.location2.LocationFailure
import app.location2.LocationOutcome
import app.location2.LocationSuccess
import app.map.PoiState
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import dk.brarono.okbilistkit.R

internal class StationDistanceUpdater(
    private val component: ProductsNavigationStepViewModel,
    private val kind: Int,
) {
    fun update(value: Any): Unit {
        when (kind) {
            0 -> {
                val outcome = value as LocationOutcome
                val station = component.station
                when (outcome) {
                    // A failed location leaves the stored distance and the header untouched.
                    LocationFailure -> {
                    }

                    is LocationSuccess -> {
                        // The distance in meters is written onto the shared station object, which
                        // the header refresh then reads.
                        val calculateDistance: Double = outcome.location
                            .distanceTo(station.location).meters
                        station.lineOfSightDistanceToUser = calculateDistance
                        component.updateDaldaTraHeader()
                    }
                }
            }
            else -> {
                val poiState = value as PoiState
                val markerIndex = poiState.markerIndex
                // A null marker index passes null as the format argument instead of a converted
                // value.
                component.distanceText = AppContext.get().getString(R.string.distance_from, markerIndex?.let { ud_2.b(it) })
                component.updateDaldaTraHeader()
            }
        }
    }
}
