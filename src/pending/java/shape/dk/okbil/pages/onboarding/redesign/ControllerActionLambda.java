package shape.dk.okbil.pages.onboarding.redesign;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 type stands for twelve controller actions. kind selects which static
 * OnboardingFlowController method runs with the captured controller, and its result is returned as
 * is.
 */
public final class ControllerActionLambda implements Function0 {
    public final OnboardingFlowController controller;
    public final int kind;

    public ControllerActionLambda(OnboardingFlowController onboardingFlowController, int i) {
        this.kind = i;
        this.controller = onboardingFlowController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return OnboardingFlowController.teardownFromFinishedScreen(this.controller);
            case 1:
                return OnboardingFlowController.createOnboardingPresenterCreator(this.controller);
            case 2:
                return OnboardingFlowController.createOnboardingPopOverPresenter(this.controller);
            case 3:
                return OnboardingFlowController.createOnboardingState(this.controller);
            case 4:
                return OnboardingFlowController.goBackFromPushPermission(this.controller);
            case 5:
                return OnboardingFlowController.onFinishedScreenClosed(this.controller);
            case 6:
                return OnboardingFlowController.goBackFromMarketingPermission(this.controller);
            case 7:
                return OnboardingFlowController.advanceFromCarousel(this.controller);
            case 8:
                return OnboardingFlowController.onWelcomeScreenSkipped(this.controller);
            case 9:
                return OnboardingFlowController.onWelcomeScreenDismissed(this.controller);
            case 10:
                return OnboardingFlowController.goBackFromLocationPermission(this.controller);
            // Every kind outside 0 to 10, negatives included, runs onDismissTeardown. A new action
            // therefore needs its own case above this default.
            default:
                return OnboardingFlowController.onDismissTeardown(this.controller);
        }
    }
}
