package shape.dk.okbil.pages.microonboarding.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared Function0 implementation; kind selects which body runs.
public final class MicroOnboardingRouteSupplier implements Function0 {
    /**
     * 0 to 6 each return a route's serializer; 7 and any other value, negatives included, are the
     * nav host's empty callbacks.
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
                return MicroOnboardingFlowGraph.INSTANCE.serializer();
            case 1:
                return MicroOnboardingFlowDestination.Companion.serializer();
            case 2:
                return MicroOnboardingFlowDestination.AddVehicle.INSTANCE.serializer();
            case 3:
                return MicroOnboardingFlowDestination.CameraParkingPrompt.INSTANCE.serializer();
            case 4:
                return MicroOnboardingFlowDestination.PaymentMethodSelection.INSTANCE.serializer();
            case 5:
                return MicroOnboardingFlowDestination.PushPermission.INSTANCE.serializer();
            case 6:
                return MicroOnboardingFlowDestination.Welcome.INSTANCE.serializer();
            case 7:
                // The nav host's empty step callbacks.
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
