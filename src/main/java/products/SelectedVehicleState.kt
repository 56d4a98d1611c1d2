/*
 * Holds an immutable chosen-vehicle state. Its toString labels it "selected" instead of using the
 * class name.
 */
package products

import dk.brarono.okdevicekit.entities.Vehicle

data class SelectedVehicleState(
    val vehicle: Vehicle,
    val allowsChanging: Boolean,
    val showPricing: Boolean,
    val pricing: String?,
) : StateMarker() {
    override fun toString(): String =
        "selected(vehicle=$vehicle, allowsChanging=$allowsChanging, showPricing=$showPricing, pricing=$pricing)"
}
