/*
 * Supplies the welcome KeyModule.provide value, true, boxed as a Boolean, through one shared
 * factory instance.
 */
package shape.dk.okbil.pages.microonboarding.welcome;

import dagger.internal.e_2;

public final class MicroOnboardingWelcomeViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicroOnboardingWelcomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicroOnboardingWelcomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when this holder class is first initialized, so every create call
   * returns the same object.
   */
  public static final class InstanceHolder {
    static final MicroOnboardingWelcomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicroOnboardingWelcomeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
