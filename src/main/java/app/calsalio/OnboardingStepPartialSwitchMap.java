/*
 * Maps the PaymentSelection and PinCode onboarding steps to case numbers 1 and 2 at class load.
 * Success and any other step keep 0, and a constant missing at run time is skipped.
 */
package app.calsalio;

import shape.dk.okbil.car.AndroidAutoOnboardingStep;

/** Switch mapping for {@link AndroidAutoOnboardingStep} without the success step. */
public abstract class OnboardingStepPartialSwitchMap {
    public static final int[] $SwitchMap$shape$dk$okbil$car$AndroidAutoOnboardingStep;

    static {
        int[] iArr = new int[AndroidAutoOnboardingStep.values().length];
        try {
            iArr[AndroidAutoOnboardingStep.PaymentSelection.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[AndroidAutoOnboardingStep.PinCode.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$shape$dk$okbil$car$AndroidAutoOnboardingStep = iArr;
    }
}
