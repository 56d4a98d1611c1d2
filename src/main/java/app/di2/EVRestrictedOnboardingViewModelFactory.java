package app.di2;

import app.di.AppDependencies;
import app.di.ReportStore;
import app.evcharging.onboarding.ContextHolder;
import app.evcharging.onboarding.OnboardingViewModel;

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent;

/**
 * The EV restricted onboarding sheet's assisted factory: a new view model for the invitation the
 * sheet opens with, over the graph's micro-onboarding finished state, error context, payment
 * method flow, dispatchers and view-model scopes.
 */
public final class EVRestrictedOnboardingViewModelFactory implements OnboardingViewModel.Factory {
  public final AppComponent component;

  public EVRestrictedOnboardingViewModelFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public OnboardingViewModel create(String startDestination) {
    return new OnboardingViewModel(
        (MicroOnboardingFinishedComponent) component.microOnboardingFinishedComponentProvider.get(),
        (ContextHolder) component.contextHolderProvider.get(),
        startDestination,
        (PaymentMethodFlowComponent) component.paymentMethodFlowComponentProvider.get(),
        (AppDependencies) component.appDependenciesProvider.get(),
        (ReportStore) component.reportStoreProvider.get());
  }
}
