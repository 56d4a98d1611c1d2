/*
 * Builds two lookup tables that turn an enum constant's ordinal into a small case number. One is
 * for payment approval methods, mapping None to 1 and Pin to 2. The other is for onboarding steps,
 * mapping PaymentSelection to 1, PinCode to 2 and Success to 3. Both are filled once, when the
 * class loads. Each store sits in its own try, so a constant absent at run time is skipped instead
 * of stopping class loading, and skipped or unlisted constants keep 0.
 */
package app.calsalio;

import shape.dk.okbil.car.AndroidAutoOnboardingStep;
import shape.dk.okbil.car.PaymentMethodApprovalMethod;

/** Switch mappings for {@link PaymentMethodApprovalMethod} and {@link AndroidAutoOnboardingStep}. */
public abstract class ApprovalMethodSwitchMap {
    public static final int[] $SwitchMap$shape$dk$okbil$car$PaymentMethodApprovalMethod;
    public static final int[] $SwitchMap$shape$dk$okbil$car$AndroidAutoOnboardingStep;

    static {
        int[] iArr = new int[PaymentMethodApprovalMethod.values().length];
        try {
            iArr[PaymentMethodApprovalMethod.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PaymentMethodApprovalMethod.Pin.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$shape$dk$okbil$car$PaymentMethodApprovalMethod = iArr;
        int[] iArr2 = new int[AndroidAutoOnboardingStep.values().length];
        try {
            iArr2[AndroidAutoOnboardingStep.PaymentSelection.ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr2[AndroidAutoOnboardingStep.PinCode.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr2[AndroidAutoOnboardingStep.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e5) {
        }
        $SwitchMap$shape$dk$okbil$car$AndroidAutoOnboardingStep = iArr2;
    }
}
