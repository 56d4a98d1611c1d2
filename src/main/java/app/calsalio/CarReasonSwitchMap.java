/*
 * Maps each CarOnboardingNavigator.Reason ordinal to a case number once, at class load:
 * WrongPinCode to 1 and Standard to 2. A constant missing at run time is skipped by its
 * NoSuchFieldError catch, and any other reason keeps 0.
 */
package app.calsalio;

import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator;

/** Switch mapping for {@link CarOnboardingNavigator.Reason}. */
public abstract class CarReasonSwitchMap {
    public static final int[] $SwitchMap$dk$shape$okbilistkit$components$models$payment$car$CarOnboardingNavigator$Reason;

    static {
        int[] iArr = new int[CarOnboardingNavigator.Reason.values().length];
        try {
            iArr[CarOnboardingNavigator.Reason.WrongPinCode.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CarOnboardingNavigator.Reason.Standard.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$dk$shape$okbilistkit$components$models$payment$car$CarOnboardingNavigator$Reason = iArr;
    }
}
