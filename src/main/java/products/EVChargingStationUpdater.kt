/*
 * Copies an EV charging station's id and source into the products view model, then rebuilds the
 * product sections with a flag saying whether an EV id is now set.
 */
package products

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVSource

internal class EVChargingStationUpdater(private val component: ProductsNavigationStepViewModel) {
    fun update(station: EVChargingStation) {
        val popover = station.id
        (component as ProductsNavigationStepViewModel).evIdentifier = popover
        // The id is stored first so that the third argument reflects the new value; a null station
        // id passes false.
        component.updateProductSections(
            component.atStationStateValue,
            component.productSectionsValue,
            popover != null,
        )
        (component as ProductsNavigationStepViewModel).evSource = EVSource.fromValue(station.source)
    }
}
