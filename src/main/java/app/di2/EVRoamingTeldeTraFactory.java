/*
 * Factory that builds a fresh EVRoamingTeldeTraViewModel on each create call, passing through only
 * the caller's navigator and EV action.
 */
package app.di2;

import dialogs.PopoverNavigator;

import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel;

import torsaria.definitions.ev.EVAction;

public final class EVRoamingTeldeTraFactory implements EVRoamingTeldeTraViewModel.Factory {

    @Override
    public final EVRoamingTeldeTraViewModel create(PopoverNavigator popoverNavigator, EVAction evAction) {
        return new EVRoamingTeldeTraViewModel(popoverNavigator, evAction);
    }
}
