/*
 * Adapts static operations of OnboardingFlowController to zero-argument Function0 callbacks. Each
 * instance binds one controller and a kind number, and invoke() runs the operation that number
 * selects. Kinds 1 to 3 return the object built by the matching static create method. Every other
 * kind runs an action and returns Unit.INSTANCE.
 */
package shape.dk.okbil.pages.onboarding.redesign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ControllerActionLambda implements Function0 {
    public final OnboardingFlowController controller;
    /**
     * Fixed at construction. Values 0 to 10 select a named case; any other value, including
     * negative ones, selects the dismiss teardown.
     */
    public final int kind;

    /**
     * The controller is not checked here and is used only when invoke() runs.
     */
    public ControllerActionLambda(OnboardingFlowController onboardingFlowController, int i) {
        this.kind = i;
        this.controller = onboardingFlowController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                OnboardingFlowController.teardownFromFinishedScreen(this.controller);
                return Unit.INSTANCE;
            case 1:
                return OnboardingFlowController.createOnboardingPresenterCreator(this.controller);
            case 2:
                return OnboardingFlowController.createOnboardingPopOverPresenter(this.controller);
            case 3:
                return OnboardingFlowController.createOnboardingState(this.controller);
            case 4:
                OnboardingFlowController.goBackFromPushPermission(this.controller);
                return Unit.INSTANCE;
            case 5:
                OnboardingFlowController.onFinishedScreenClosed(this.controller);
                return Unit.INSTANCE;
            case 6:
                OnboardingFlowController.goBackFromMarketingPermission(this.controller);
                return Unit.INSTANCE;
            case 7:
                OnboardingFlowController.advanceFromCarousel(this.controller);
                return Unit.INSTANCE;
            case 8:
                OnboardingFlowController.onWelcomeScreenSkipped(this.controller);
                return Unit.INSTANCE;
            case 9:
                OnboardingFlowController.onWelcomeScreenDismissed(this.controller);
                return Unit.INSTANCE;
            case 10:
                OnboardingFlowController.goBackFromLocationPermission(this.controller);
                return Unit.INSTANCE;
            // Any kind outside 0 to 10 lands here, so an unexpected kind runs onDismissTeardown
            // rather than failing.
            default:
                OnboardingFlowController.onDismissTeardown(this.controller);
                return Unit.INSTANCE;
        }
    }
}
