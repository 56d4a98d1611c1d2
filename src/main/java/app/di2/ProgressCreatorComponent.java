package app.di2;

import dagger.internal.Provider;
import dagger.internal.c_2;
import dagger.internal.e_2;

import resources.ResourceProvider;
import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel_Factory;
import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel_Factory_Impl;
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel;

/**
 * The EV charging popover's progress view-model creators, one pair for the app component: the OK
 * progress (over the app's resource provider) and the roaming progress. The popover picks one of
 * the two by whether the charger is roaming.
 */
public final class ProgressCreatorComponent {
  /** Makes the OK network's progress view model for a popover navigator and its EV action. */
  public final Provider<EVTeldeTraViewModel.Factory> progressCreator;

  /** Makes the roaming progress view model for a popover navigator and its EV action. */
  public final Provider<EVRoamingTeldeTraViewModel.Factory> roamingProgressCreator;

  @SuppressWarnings("unchecked")
  public ProgressCreatorComponent(AppComponent component) {
    // The resource provider is read when a view model is made, not when this component is.
    e_2<ResourceProvider> resourceProvider = () -> component.resourceProviderProvider.get();
    this.progressCreator = (Provider<EVTeldeTraViewModel.Factory>) (Provider) EVTeldeTraViewModel_Factory_Impl.createFactoryProvider(
        EVTeldeTraViewModel_Factory.create(resourceProvider));
    EVRoamingTeldeTraViewModel.Factory roamingFactory =
        (navigationController, evAction) -> new EVRoamingTeldeTraViewModel(navigationController, evAction);
    this.roamingProgressCreator = new c_2<EVRoamingTeldeTraViewModel.Factory>(roamingFactory);
  }
}
