/*
 * Click handler for header buttons, bound to one header state and a variant fixed at construction.
 * Variants 0 and 1 call the state's left or right callback when one is present and otherwise do
 * nothing. Variants 2 and 3 hand the state to the parking header's primary or secondary action.
 * Variant 4 and every other value hand it to the camera-parking onboarding header's actions. Each
 * call returns Unit.
 */
package app.popover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.ParkingHeaderComposeViewKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingMicroOnboardingHeaderKt;

public final class DaldaTraAction implements Function0 {
    public final int variant;
    public final DaldaTraHeaderState target;

    public DaldaTraAction(DaldaTraHeaderState daldaTraHeaderState, int i) {
        this.variant = i;
        this.target = daldaTraHeaderState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function0 leftClick = this.target.getOnLeftButtonClick();
                // The callback is optional; a null means the button does nothing, not an error.
                if (leftClick != null) {
                    leftClick.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function0 rightClick = this.target.getOnRightButtonClick();
                if (rightClick != null) {
                    rightClick.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                ParkingHeaderComposeViewKt.invokePrimaryAction(this.target);
                return Unit.INSTANCE;
            case 3:
                ParkingHeaderComposeViewKt.invokeSecondaryAction(this.target);
                return Unit.INSTANCE;
            case 4:
                CameraParkingMicroOnboardingHeaderKt.invokePrimaryAction(this.target);
                return Unit.INSTANCE;
            default:
                CameraParkingMicroOnboardingHeaderKt.invokeSecondaryAction(this.target);
                return Unit.INSTANCE;
        }
    }
}
