/*
 * Maps every named onboarding step to a case number at class load: PaymentSelection to 1, PinCode
 * to 2 and Success to 3. Each store catches NoSuchFieldError, so a step missing at run time is
 * skipped and stays 0.
 */
package app.calsalio;

import shape.dk.okbil.car.AndroidAutoOnboardingStep;

/** Switch mapping for {@link AndroidAutoOnboardingStep}. */
public abstract class OnboardingStepSwitchMap {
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
        try {
            iArr[AndroidAutoOnboardingStep.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$shape$dk$okbil$car$AndroidAutoOnboardingStep = iArr;
    }
}
