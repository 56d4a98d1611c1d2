package products

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVSource

class EVChargingStationUpdater(private val component: ProductsNavigationStepViewModel) {
    /**
     * Stores the station ID as the popover, rebuilds the sections with that flag, and then records
     * the EV source.
     */
    fun update(station: EVChargingStation) {
        val popover = station.id
        (component as ProductsNavigationStepViewModel).popover = popover
        // Passes whether a popover is set; a non-null station ID always makes this true.
        component.updateProductSections(
            component.atStationState,
            component.productSections,
            popover != null,
        )
        (component as ProductsNavigationStepViewModel).evSource = EVSource.fromValue(station.source)
    }
}
