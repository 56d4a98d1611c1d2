/*
 * Turns a Boolean callback into a call on one of OnboardingFlowController's three
 * permission-result handlers, chosen by kind: 0 is push, 1 is marketing, and any other value is
 * location.
 */
package shape.dk.okbil.pages.onboarding.redesign;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ControllerToggleLambda implements Function1 {
    public final OnboardingFlowController controller;
    public final int kind;

    public ControllerToggleLambda(OnboardingFlowController onboardingFlowController, int i) {
        this.kind = i;
        this.controller = onboardingFlowController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final java.lang.Object invoke(java.lang.Object obj) {
        int i = this.kind;
        // The argument is unboxed before the switch. A null therefore throws NullPointerException
        // and a non-Boolean throws ClassCastException, whatever the kind.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                OnboardingFlowController.onPushPermissionResult(this.controller, booleanValue);
                return Unit.INSTANCE;
            case 1:
                OnboardingFlowController.onMarketingPermissionResult(this.controller, booleanValue);
                return Unit.INSTANCE;
            default:
                OnboardingFlowController.onLocationPermissionResult(this.controller, booleanValue);
                return Unit.INSTANCE;
        }
    }
}
