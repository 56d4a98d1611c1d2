/*
 * Adapts EVRoamingTeldeTraViewModel_Factory to the view model's Factory interface, so callers pass
 * a navigator and an action when they create the view model. create forwards both to the
 * delegate's get. The two static methods each wrap a new adapter in c_2 and return it typed as e_2
 * or as Provider.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.roaming;

import dagger.internal.c_2;
import dagger.internal.e_2;

import javax.inject.Provider;

import dialogs.PopoverNavigator;

import torsaria.definitions.ev.EVAction;

public final class EVRoamingTeldeTraViewModel_Factory_Impl implements EVRoamingTeldeTraViewModel.Factory {
    private final EVRoamingTeldeTraViewModel_Factory delegateFactory;

    public EVRoamingTeldeTraViewModel_Factory_Impl(EVRoamingTeldeTraViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public static e_2 createFactoryProvider(EVRoamingTeldeTraViewModel_Factory delegateFactory) {
        // Each call builds a new adapter around the given delegate, and nothing is cached here.
        return new c_2(new EVRoamingTeldeTraViewModel_Factory_Impl(delegateFactory));
    }

    @Override // shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel.Factory
    public EVRoamingTeldeTraViewModel create(PopoverNavigator popoverNavigator, EVAction action) {
        return this.delegateFactory.get(popoverNavigator, action);
    }

    /**
     * Builds the same object as createFactoryProvider but returns it as Provider. Keep
     * the two in step if either construction changes.
     */
    public static Provider create(EVRoamingTeldeTraViewModel_Factory delegateFactory) {
        return new c_2(new EVRoamingTeldeTraViewModel_Factory_Impl(delegateFactory));
    }
}
