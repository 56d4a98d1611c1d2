/*
 * Supplies the value of KeyModule.provide, which is true, as a boxed Boolean through one shared
 * factory instance.
 */
package shape.dk.okbil.pages.microonboarding.finished;

import dagger.internal.e_2;

public final class MicroOnboardingFinishedViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MicroOnboardingFinishedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MicroOnboardingFinishedViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when this holder class is first initialized on first use, so every
   * create call returns that same object.
   */
  public static final class InstanceHolder {
    static final MicroOnboardingFinishedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MicroOnboardingFinishedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
