/*
 * A closed set of camera parking onboarding steps (login, vehicle choice, notifications, done),
 * each carrying the indicator position it shows.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components

sealed class CameraParkingMicroOnboardingStep(open val indicatorStep: Int) {
    /**
     * Only the login step carries extra data, an optional reset-password token that defaults to
     * null.
     */
    data class Login(
        override val indicatorStep: Int,
        val resetPasswordToken: String? = null
    ) : CameraParkingMicroOnboardingStep(indicatorStep)

    data class SelectVehicle(override val indicatorStep: Int) : CameraParkingMicroOnboardingStep(indicatorStep)

    data class EnableNotifications(override val indicatorStep: Int) :
        CameraParkingMicroOnboardingStep(indicatorStep)

    data class Done(override val indicatorStep: Int) : CameraParkingMicroOnboardingStep(indicatorStep)
}
