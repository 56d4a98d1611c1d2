/*
 * Keeps the stations component's allowed station types in step with the stations feature.
 * configure posts a refresh to the main executor. refresh asks the feature holder for the feature
 * and passes it to onStationsFeatureUpdated. That method reads the truck stations' availability
 * and pushes the resulting type list to the stations component.
 */
package shape.dk.okbil.pages.find.station

import app.logging2.Logger2
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okstationskit.entities.StationType
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import dk.brarono.okbilistkit.features.features.StationsFeature
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

class OKStationsAllowedTypeComponent(
    private val feature: FeatureHolder<StationsFeature>,
    private val stationComponent: OKStationsComponentProtocol
) {
    fun configure() {
        // Posted rather than run inline, so the refresh runs on the main executor whichever thread
        // calls configure.
        ComponentKit.getMainExecutor().execute { refresh(this) }
    }

    companion object {
        /** Reads the stations feature and updates the allowed station types from it. */
        @JvmStatic
        fun refresh(component: OKStationsAllowedTypeComponent) {
            component.feature.withFeature { onStationsFeatureUpdated(component, it) }
        }

        @JvmStatic
        fun onStationsFeatureUpdated(component: OKStationsAllowedTypeComponent, it: StationsFeature) {
            Logger2.v(
                "[StationsKit] truckAvailability: ${it.stations.get().okTruckStations.get().availability()}"
            )

            // Truck stations are only allowed when the truck feature is enabled
            val isTruckAvailable =
                it.stations.get().okTruckStations.get().availability() ==
                        FeatureAvailability.ENABLED

            // Only ENABLED gives [ok, truck]; every other availability value takes the else branch
            // and gives [ok].
            if (isTruckAvailable) {
                component.stationComponent.update(allowedStationTypes = listOf(StationType.ok, StationType.truck))
            } else {
                component.stationComponent.update(allowedStationTypes = listOf(StationType.ok))
            }
        }
    }
}
