/*
 * Abstract data-binding base that holds a nullable EVChargingOnboardingViewModel in mViewModel;
 * each concrete layout binding must implement setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.onboarding.EVChargingOnboardingViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {

    // Variables.

    @Nullable
    public EVChargingOnboardingViewModel mViewModel;

    // Constructor.

    public OnboardingBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        // Forwards the binding component, the root view and the observable-slot count unchanged to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
    }

    // Abstract Methods.

    public abstract void setViewModel(@Nullable EVChargingOnboardingViewModel ViewModel);
}
