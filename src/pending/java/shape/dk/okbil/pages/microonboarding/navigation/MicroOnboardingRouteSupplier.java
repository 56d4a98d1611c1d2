package shape.dk.okbil.pages.microonboarding.navigation;

import kotlin.jvm.functions.Function0;

// Shared Function0 implementation; kind selects which body runs.
public final class MicroOnboardingRouteSupplier implements Function0 {
    /**
     * 0 to 7 each pick one return value. Any other value, negatives included, falls through to
     * emptyResultCallback.
     */
    public final int kind;

    public MicroOnboardingRouteSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every kind number is tied to its body. Renumbering a case changes what existing callers
        // get back.
        switch (kind) {
            case 0:
                return MicroOnboardingFlowGraph.createSerializer();
            case 1:
                return MicroOnboardingFlowDestination.createSerializer();
            case 2:
                return MicroOnboardingFlowDestination.AddVehicle.createSerializer();
            case 3:
                return MicroOnboardingFlowDestination.CameraParkingPrompt.createSerializer();
            case 4:
                return MicroOnboardingFlowDestination.PaymentMethodSelection.createSerializer();
            case 5:
                return MicroOnboardingFlowDestination.PushPermission.createSerializer();
            case 6:
                return MicroOnboardingFlowDestination.Welcome.createSerializer();
            case 7:
                return MicroOnboardingFlowNavHostKt.emptyCallback();
            default:
                return MicroOnboardingFlowNavHostKt.emptyResultCallback();
        }
    }
}
