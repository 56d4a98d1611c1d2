package dk.brarono.parkingkit.components

import dk.brarono.okdevicekit.entities.Vehicle

/**
 * CameraParkingMicroOnboardingLauncher interface
 *
 * A simple interface that is used to host the microsite that will be used for onboarding the user to the camera parking feature
 */

interface CameraParkingMicroOnboardingLauncher {

    /**
     * Add the microsite to the backstack of the app on top of the screen and hosting it in a full screen container
     * @param preSpecifiedVehicle specify if a default vehicle will be used in creating the agreement of the camera parking.
     * @param onAgreementCreated callback that notifies whenever an agreement has successfully been created.
     * @param onClosed A callback that is invoked when the microsite is closed with the micro onboarding finished, successfully or unsuccessfully.
     * @param showAgreementOnly This flag specifies if the result/summary screen will only be an agreement summary.
     */
    fun start(preSpecifiedVehicle: Vehicle? = null, onAgreementCreated: (() -> Unit)? = null, onClosed: (() -> Unit)? = null, showAgreementOnly: Boolean = false)
}
