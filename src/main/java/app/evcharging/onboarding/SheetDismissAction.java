/*
 * Dismiss callback for the restricted onboarding sheet. Both switching values dismiss it with
 * state loss allowed, so the call does not fail after the fragment's state has been saved.
 */
package app.evcharging.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissAction implements Function0 {
    public final EVRestrictedOnboardingBottomSheet $viewModel;
    public final int switching;

    public SheetDismissAction(EVRestrictedOnboardingBottomSheet eVRestrictedOnboardingBottomSheet, int i) {
        this.switching = i;
        this.$viewModel = eVRestrictedOnboardingBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.switching) {
            case 0:
                this.$viewModel.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                this.$viewModel.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
