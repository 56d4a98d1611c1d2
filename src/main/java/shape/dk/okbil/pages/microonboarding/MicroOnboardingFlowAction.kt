/*
 * Lists the events that the micro-onboarding screens and the camera-parking launcher send to the
 * flow's view model through onAction: a finished step, an add-vehicle result, or the user's answer
 * to the camera-parking prompt.
 */
package shape.dk.okbil.pages.microonboarding

import app.onboarding.addvehicle.AddVehicleResult

sealed class MicroOnboardingFlowAction {
    data object OnWelcomeFinished : MicroOnboardingFlowAction()
    data object OnPaymentMethodsFinished : MicroOnboardingFlowAction()
    data object OnPushPermissionFinished : MicroOnboardingFlowAction()
    data class OnAddVehicleFinished(val result: AddVehicleResult) : MicroOnboardingFlowAction()
    data object OnCameraParkingAddNow : MicroOnboardingFlowAction()
    data object OnCameraParkingLater : MicroOnboardingFlowAction()
    data object OnCameraParkingClosed : MicroOnboardingFlowAction()
}
