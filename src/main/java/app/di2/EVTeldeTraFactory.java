/*
 * Factory that builds a fresh EVTeldeTraViewModel per call from the caller's navigator and EV
 * action plus a ResourceProvider taken from the SwitchingProvider's AppComponent.
 */
package app.di2;

import dialogs.PopoverNavigator;

import resources.ResourceProvider;

import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel;

import torsaria.definitions.ev.EVAction;

public final class EVTeldeTraFactory implements EVTeldeTraViewModel.Factory {

    public final SwitchingProvider graph;

    public EVTeldeTraFactory(SwitchingProvider switchingProvider) {
        graph = switchingProvider;
    }

    @Override
    public final EVTeldeTraViewModel create(PopoverNavigator popoverNavigator, EVAction evAction) {
        AppComponent provider = graph.component;
        // The provider is asked again on every call; this factory caches nothing itself.
        return new EVTeldeTraViewModel(popoverNavigator, evAction, provider.resourceProviderProvider.get());
    }
}
