/*
 * Holds an immutable snapshot of the vehicle details screen: agreement status, chosen payment
 * method, selector state, and the flags and messages for the disable-confirmation and
 * payment-error dialogs. Callers change it through copy on the state flow.
 */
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
    val paymentErrorDialogMessage: String,
    val paymentErrorTitle: String = "",

    val formattedVehicleNumber: String = "",
    val vehicleName: String = ""
) {

    /** The payment error dialog's text: the message the failed switch left. */
    val paymentErrorDescription: String
        get() = paymentErrorDialogMessage

    /**
     * Computed once when the object is built, so it stays current only because each change creates
     * a new instance. It is true whenever agreementId is non-null, even if that id is empty.
     */
    val hasVehicleAgreement = vehicleAgreementStatus.agreementId() != null
}
