/*
 * Holds the immutable screen state that the wash program ViewModel exposes through a StateFlow and
 * replaces with copy. The defaults describe the first frame: loading, no programs, no vehicle
 * section, NoVehicle selected and no subscription.
 */
package actions2

import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import app.payment2.SelectPaymentMethodState
import app.addvehicle.SelectVehicleState
import app.dravorix.NoVehicle
import app.dravorix.VehicleChoice

data class WashSelectProgramUiState(
    val isLoading: Boolean = true,
    val showError: Boolean = false,
    val washPrograms: List<WashProgramInfo> = emptyList(),
    val showVehicleSection: Boolean = false,
    val selectedVehicle: VehicleChoice = NoVehicle.instance,
    val selectVehicleState: SelectVehicleState = SelectVehicleState(false),
    val velteTecSubscriptionProduct: VelteTecSubscriptionProduct? = null,
    val selectPaymentMethodStateViewModel: SelectPaymentMethodState = SelectPaymentMethodState(false, Title.Default),
)
