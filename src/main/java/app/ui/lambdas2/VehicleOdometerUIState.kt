/*
 * An immutable snapshot of the vehicle and odometer form, which the provider either replaces or
 * copies on every change. The defaults show odometer-only input for fuel, with continue disabled.
 */
package app.ui.lambdas2

import dk.brarono.feature.common.station.popover.business_card_input.FocusState
import dk.brarono.feature.common.station.popover.business_card_input.VisibilityState
import torsaria.definitions.ProductType

internal data class VehicleOdometerUIState(
  val vehicleValue: String? = null,
  val odometerValue: String? = null,
  val focusState: FocusState = FocusState.Odometer,
  val visibilityState: VisibilityState = VisibilityState.OdometerOnly,
  val inputsEnabled: Boolean = true,
  val continueButtonEnabled: Boolean = false,
  val loading: Boolean = false,
  val productType: ProductType = ProductType.fuel,
  val showBackButton: Boolean = false
)
