/*
 * Hands each camera parking micro-onboarding start request to a dialog taken from the injected
 * provider, passing vehicle, callbacks and flag through unchanged.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding

import javax.inject.Provider
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.components.CameraParkingMicroOnboardingLauncher

class CameraParkingMicroOnboardingLauncherImpl(
    private val dialogProvider: Provider<*>
) : CameraParkingMicroOnboardingLauncher {
    /**
     * The untyped provider's result is cast each call, so any other type throws
     * ClassCastException.
     */
    override fun start(
        preSpecifiedVehicle: Vehicle?,
        onAgreementCreated: (() -> Unit)?,
        onClosed: (() -> Unit)?,
        showAgreementOnly: Boolean
    ) {
        (dialogProvider.get() as CameraParkingMicroOnboardingDialogComponent).start(
            preSpecifiedVehicle = preSpecifiedVehicle,
            onAgreementCreated = onAgreementCreated,
            onClosed = onClosed,
            showAgreementOnly = showAgreementOnly
        )
    }
}
