/*
 * Builds EVTeldeTraViewModel from two values given per call, a PopoverNavigator and an EVAction,
 * plus a ResourceProvider fetched from the holder fixed by create. The class does not implement
 * e_2, because get needs those arguments. EVTeldeTraViewModel_Factory_Impl exposes it as
 * EVTeldeTraViewModel.Factory.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dagger.internal.e_2;

import dialogs.PopoverNavigator;

import torsaria.definitions.ev.EVAction;

import resources.ResourceProvider;

public final class EVTeldeTraViewModel_Factory {
  private final e_2 resourceProvider;

  private EVTeldeTraViewModel_Factory(e_2 resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public EVTeldeTraViewModel get(PopoverNavigator popoverNavigator, EVAction action) {
    // The ResourceProvider is fetched again on each call and placed last, after the caller's two
    // values.
    return newInstance(popoverNavigator, action, (ResourceProvider) resourceProvider.get());
  }

  public static EVTeldeTraViewModel_Factory create(e_2 resourceProvider) {
    return new EVTeldeTraViewModel_Factory(resourceProvider);
  }

  public static EVTeldeTraViewModel newInstance(PopoverNavigator popoverNavigator,
      EVAction action, ResourceProvider resourceProvider) {
    return new EVTeldeTraViewModel(popoverNavigator, action, resourceProvider);
  }
}
