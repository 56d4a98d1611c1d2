package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle

import androidx.compose.runtime.Immutable
import app.payment2.SelectPaymentMethodState
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel

/**
 * The camera parking vehicle step's state. The view model sets the stored fields; the screen reads
 * the derived ones. hasRegisteredVehicle is set when the step was opened for a pre-specified
 * vehicle, which then counts as registered once nothing is left to register.
 */
@Immutable
data class CameraParkingSelectVehicleUiState(
    val hasRegisteredVehicle: Boolean = false,
    val selectableVehicles: List<CameraParkingSelectableVehicle> = emptyList(),
    val isConsentLoading: Boolean = false,
    val isConsentSaving: Boolean = false,
    val isPrivacyChecked: Boolean = false,
    val isRegistering: Boolean = false,
    val showError: Boolean = false,
    val selectPaymentMethodStateViewModel: SelectPaymentMethodState =
        SelectPaymentMethodState(false, SelectPaymentMethodStateViewModel.Title.Default),
) {
    val isVehiclePreSpecified: Boolean get() = hasRegisteredVehicle

    /** The vehicle list is loading until the view model publishes it. */
    val carListLoading: Boolean get() = isConsentLoading

    val hasAcceptedTermsAndPrivacy: Boolean get() = isPrivacyChecked

    /** Consent is being saved or vehicles registered: the button loads and the form is locked. */
    val ctaLoading: Boolean get() = isRegistering || isConsentSaving

    val shouldLockInteractions: Boolean get() = isRegistering || isConsentSaving

    /** At least one checked vehicle with a payment method waits to be registered. */
    val hasActiveVehicle: Boolean get() = selectableVehicles.any { it.canBeRegistered() }

    /** Nothing is left to register and the view model reports success on the button. */
    val canContinueToNext: Boolean get() = hasRegisteredVehicle && selectableVehicles.none { it.canBeRegistered() }

    val shouldShowDialog: Boolean get() = showError
}
