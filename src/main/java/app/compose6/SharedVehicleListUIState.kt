package app.compose6

import torsaria.definitions.ProductType
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

/**
 * enableItems is false while the selected vehicle is loading; a null selectedVehicle means nothing
 * is chosen.
 */
data class SharedVehicleListUIState(
    val suggestedVehicle: OKCardVehicleProviderVehicle?,
    val vehicleList: List<OKCardVehicleProviderVehicle>,
    val selectedVehicle: OKCardVehicleProviderVehicle?,
    val selectedVehicleItemLoading: Boolean,
    val enableItems: Boolean,
    val filterText: String,
    val productType: ProductType,
    val showBackButton: Boolean
) {
    /** The suggested vehicle's row is shown selected once it is the selected vehicle (matched by name, as the list does). */
    val highlightSuggested: Boolean
        get() = selectedVehicle != null && selectedVehicle.name == suggestedVehicle?.name
}
