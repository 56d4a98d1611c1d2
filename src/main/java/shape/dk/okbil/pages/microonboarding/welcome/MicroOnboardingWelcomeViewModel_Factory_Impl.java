/*
 * Implements MicroOnboardingWelcomeViewModel.Factory by forwarding each create call, with its flow
 * type, to a MicroOnboardingWelcomeViewModel_Factory.
 */
package shape.dk.okbil.pages.microonboarding.welcome;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType;

public final class MicroOnboardingWelcomeViewModel_Factory_Impl implements MicroOnboardingWelcomeViewModel.Factory {
  private final MicroOnboardingWelcomeViewModel_Factory delegateFactory;

  public MicroOnboardingWelcomeViewModel_Factory_Impl(MicroOnboardingWelcomeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MicroOnboardingWelcomeViewModel create(MicroOnboardingFlowType microOnboardingFlowType) {
    return delegateFactory.get(microOnboardingFlowType);
  }

  /**
   * Both static methods build a new Impl around the delegate and wrap it in c_2. They differ only
   * in declared return type: one is typed as e_2 of the Factory, the other as a raw
   * javax.inject.Provider.
   */
  public static e_2<MicroOnboardingWelcomeViewModel.Factory> createFactoryProvider(
      MicroOnboardingWelcomeViewModel_Factory delegateFactory) {
    return new c_2(new MicroOnboardingWelcomeViewModel_Factory_Impl(delegateFactory));
  }

  public static Provider create(MicroOnboardingWelcomeViewModel_Factory delegateFactory) {
    return new c_2(new MicroOnboardingWelcomeViewModel_Factory_Impl(delegateFactory));
  }
}
