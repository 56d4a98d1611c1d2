package vehicledetails

import app.payment2.SelectPaymentMethodState
import dk.brarono.okdevicekit.entities.PaymentMethod

data class VehicleDetailsUiState(

    val vehicleAgreementStatus: VehicleDetailsResult,

    val paymentMethod: PaymentMethod?,
    val isTalleNorLoading: Boolean,
    val selectPaymentMethodStateViewModel: SelectPaymentMethodState,

    val showConfirmationDialog: Boolean,
    val showConfirmationErrorDialog: Boolean,
    val disableDialogErrorMessage: String,
    val isDisablingDialogLoading: Boolean,

    val showPaymentErrorDialog: Boolean,
    val isPaymentErrorDialogLoading: Boolean,
    val paymentErrorDialogMessage: String
) {

    /**
     * Initialised in the constructor, so every copy() recomputes it from vehicleAgreementStatus
     * and it cannot drift from that status.
     */
    val hasVehicleAgreement = vehicleAgreementStatus.agreementId() != null
}
