/*
 * Creates OnboardingTriggerComponent objects from an onboarding flow controller, a cache of
 * OnboardingSettings and a launch-mode provider. create() stores three e_2 sources. get() takes
 * one value from each, in that order, and hands them to newInstance(), which calls the constructor
 * with the arguments in the same positions.
 */
package shape.dk.okbil.pages.onboarding;

import dagger.internal.e_2;

import dk.brarono.cachekit.OKCacheProtocol;

import shape.dk.okbil.pages.onboarding.redesign.OnboardingFlowController;

import app.launch.LaunchModeProvider;

public final class OnboardingTriggerComponent_Factory implements e_2<OnboardingTriggerComponent> {
  private final e_2<OnboardingFlowController> onboardingFlowControllerProvider;

  private final e_2<OKCacheProtocol<OnboardingSettings>> onboardingCacheProvider;

  private final e_2<LaunchModeProvider> appLaunchComponentInterfaceProvider;

  private OnboardingTriggerComponent_Factory(
      e_2<OnboardingFlowController> onboardingFlowControllerProvider,
      e_2<OKCacheProtocol<OnboardingSettings>> onboardingCacheProvider,
      e_2<LaunchModeProvider> appLaunchComponentInterfaceProvider) {
    this.onboardingFlowControllerProvider = onboardingFlowControllerProvider;
    this.onboardingCacheProvider = onboardingCacheProvider;
    this.appLaunchComponentInterfaceProvider = appLaunchComponentInterfaceProvider;
  }

  @Override
  public OnboardingTriggerComponent get() {
    // Every call asks all three sources again, in field order. So each call builds a new
    // component, and nothing is shared between components unless a source itself returns the same
    // object.
    return newInstance(onboardingFlowControllerProvider.get(), onboardingCacheProvider.get(), appLaunchComponentInterfaceProvider.get());
  }

  public static OnboardingTriggerComponent_Factory create(
      e_2<OnboardingFlowController> onboardingFlowControllerProvider,
      e_2<OKCacheProtocol<OnboardingSettings>> onboardingCacheProvider,
      e_2<LaunchModeProvider> appLaunchComponentInterfaceProvider) {
    return new OnboardingTriggerComponent_Factory(onboardingFlowControllerProvider, onboardingCacheProvider, appLaunchComponentInterfaceProvider);
  }

  /**
   * Can be called directly with ready objects, bypassing the sources entirely; the arguments pass
   * straight to the constructor with no checks.
   */
  public static OnboardingTriggerComponent newInstance(
      OnboardingFlowController onboardingFlowController,
      OKCacheProtocol<OnboardingSettings> onboardingCache, LaunchModeProvider appLaunchComponent) {
    return new OnboardingTriggerComponent(onboardingFlowController, onboardingCache, appLaunchComponent);
  }
}
