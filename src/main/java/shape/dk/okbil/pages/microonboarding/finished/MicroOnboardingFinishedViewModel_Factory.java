/*
 * Creates MicroOnboardingFinishedViewModel instances. create wraps the two dependency sources in a
 * factory. Each get call then reads both sources and passes their values to newInstance, which
 * calls the view model's constructor.
 */
package shape.dk.okbil.pages.microonboarding.finished;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;

import app.onboarding2.UserLoginProtocol;

/**
 * Builds a MicroOnboardingFinishedViewModel from two injected e_2 values, the user store component
 * and the UserLoginProtocol.
 */
public final class MicroOnboardingFinishedViewModel_Factory implements e_2<MicroOnboardingFinishedViewModel> {
  private final e_2<UserStoreComponentInterface> userStoreComponentProvider;

  private final e_2<UserLoginProtocol> microOnboardingDialogFlowHelperProvider;

  /**
   * Private, so create is the only way to obtain a factory from outside; both sources are stored
   * as given.
   */
  private MicroOnboardingFinishedViewModel_Factory(
      e_2<UserStoreComponentInterface> userStoreComponentProvider,
      e_2<UserLoginProtocol> microOnboardingDialogFlowHelperProvider) {
    this.userStoreComponentProvider = userStoreComponentProvider;
    this.microOnboardingDialogFlowHelperProvider = microOnboardingDialogFlowHelperProvider;
  }

  @Override
  public MicroOnboardingFinishedViewModel get() {
    // Reads both sources on every call and builds a new view model each time, passing the user
    // store component first and the UserLoginProtocol second.
    return newInstance(userStoreComponentProvider.get(), microOnboardingDialogFlowHelperProvider.get());
  }

  public static MicroOnboardingFinishedViewModel_Factory create(
      e_2<UserStoreComponentInterface> userStoreComponentProvider,
      e_2<UserLoginProtocol> microOnboardingDialogFlowHelperProvider) {
    return new MicroOnboardingFinishedViewModel_Factory(userStoreComponentProvider, microOnboardingDialogFlowHelperProvider);
  }

  /**
   * Builds the view model directly from ready values, without going through the stored sources.
   */
  public static MicroOnboardingFinishedViewModel newInstance(
      UserStoreComponentInterface userStoreComponent, UserLoginProtocol microOnboardingDialogFlowHelper) {
    return new MicroOnboardingFinishedViewModel(userStoreComponent, microOnboardingDialogFlowHelper);
  }
}
