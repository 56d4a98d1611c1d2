package app.di2;

import app.di.AppDependencies;
import app.di.ReportStore;
import app.onboarding2.UserLoginProtocol;
import app.payment.onboarding.MicroOnboardingViewModel;
import app.tracking.MicroOnboardingTrackingProvider;

import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent;
import dk.brarono.okbilistkit.components.models.payment.non_physical.NonPhysicalCardPaymentMethodUsageProvider;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;

/**
 * The micro-onboarding payment method selection's assisted factory: a new view model for the mode
 * the screen shows (with or without the login card), over the graph's payment method flow, user
 * store, non-physical card usage, login dialog flow, tracking, dispatchers and view-model scopes.
 */
public final class MicroOnboardingViewModelFactory implements MicroOnboardingViewModel.Factory {
  public final AppComponent component;

  public MicroOnboardingViewModelFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public MicroOnboardingViewModel create(boolean showLoginCard) {
    return new MicroOnboardingViewModel(
        showLoginCard,
        component.paymentMethodFlowComponentProvider.get(),
        component.userStoreComponentProvider.get(),
        component.nonPhysicalCardPaymentMethodUsageProviderProvider.get(),
        component.microOnboardingStateProvider.get(),
        component.paymentConfirmationProviderProvider.get(),
        component.appDependenciesProvider.get(),
        component.reportStoreProvider.get());
  }
}
