/*
 * Creates a MicroOnboardingFlowViewModel for a given flow type and fetches its other four
 * dependencies from the AppComponent behind a SwitchingProvider3 parent.
 */
package app.di2;

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent;
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType;
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface;
import app.di.AppDependencies;
import app.di.ReportStore;

import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowViewModel;

public final class MicroOnboardingFlowViewModelFactory implements MicroOnboardingFlowViewModel.Factory {
  public final SwitchingProvider3 parent;

  public MicroOnboardingFlowViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }

  @Override
  public final MicroOnboardingFlowViewModel create(MicroOnboardingFlowType flowType) {
    // SwitchingProvider3 exposes its component as componentImpl, where SwitchingProvider uses
    // component. It is read on each call, and the four provider lookups run in argument order.
    AppComponent component = parent.componentImpl;
    return new MicroOnboardingFlowViewModel(flowType, component.microOnboardingFinishedComponentProvider.get(), component.pushPermissionComponentProvider.get(), component.appDependenciesProvider.get(), component.reportStoreProvider.get());
  }
}
