/*
 * Creates a MicroOnboardingWelcomeViewModel from the given flow type and the
 * MicroOnboardingFinishedComponent, taken from the parent's componentImpl on every call.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType;

import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeViewModel;

public final class MicroOnboardingWelcomeViewModelFactory implements MicroOnboardingWelcomeViewModel.Factory {
  public final SwitchingProvider3 parent;

  public MicroOnboardingWelcomeViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }

  @Override
  public final MicroOnboardingWelcomeViewModel create(MicroOnboardingFlowType flowType) {
    // Uses the same provider as the flow view model factory, so both view models get one instance
    // if that provider is scoped.
    return new MicroOnboardingWelcomeViewModel(flowType, parent.componentImpl.microOnboardingFinishedComponentProvider.get());
  }
}
