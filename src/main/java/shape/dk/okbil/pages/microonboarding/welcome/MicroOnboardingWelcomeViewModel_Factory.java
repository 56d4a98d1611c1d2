/*
 * Builds MicroOnboardingWelcomeViewModel instances from two inputs: a MicroOnboardingFlowType
 * given at call time and a MicroOnboardingFinishedComponent read from a stored source. Because get
 * takes the flow type as a parameter, this class implements no provider interface;
 * MicroOnboardingWelcomeViewModel_Factory_Impl wraps it to expose create.
 */
package shape.dk.okbil.pages.microonboarding.welcome;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType;

public final class MicroOnboardingWelcomeViewModel_Factory {
  private final e_2<MicroOnboardingFinishedComponent> microOnboardingFinishedComponentProvider;

  private MicroOnboardingWelcomeViewModel_Factory(
      e_2<MicroOnboardingFinishedComponent> microOnboardingFinishedComponentProvider) {
    this.microOnboardingFinishedComponentProvider = microOnboardingFinishedComponentProvider;
  }

  /**
   * Reads the component source on every call and returns a new view model; the flow type is passed
   * through unchanged.
   */
  public MicroOnboardingWelcomeViewModel get(MicroOnboardingFlowType microOnboardingFlowType) {
    return newInstance(microOnboardingFlowType, microOnboardingFinishedComponentProvider.get());
  }

  public static MicroOnboardingWelcomeViewModel_Factory create(
      e_2<MicroOnboardingFinishedComponent> microOnboardingFinishedComponentProvider) {
    return new MicroOnboardingWelcomeViewModel_Factory(microOnboardingFinishedComponentProvider);
  }

  public static MicroOnboardingWelcomeViewModel newInstance(
      MicroOnboardingFlowType microOnboardingFlowType,
      MicroOnboardingFinishedComponent microOnboardingFinishedComponent) {
    return new MicroOnboardingWelcomeViewModel(microOnboardingFlowType, microOnboardingFinishedComponent);
  }
}
