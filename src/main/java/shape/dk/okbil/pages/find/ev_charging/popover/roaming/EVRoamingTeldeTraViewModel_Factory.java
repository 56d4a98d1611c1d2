/*
 * Stateless factory for EVRoamingTeldeTraViewModel whose navigator and action are supplied at call
 * time instead of coming from providers. get only forwards to newInstance, which builds a new view
 * model on each call.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.roaming;

import dialogs.PopoverNavigator;

import torsaria.definitions.ev.EVAction;

public final class EVRoamingTeldeTraViewModel_Factory {

    public static final class InstanceHolder {
        /**
         * The holder defers creating the single shared factory until create first touches
         * InstanceHolder, and JVM class initialization makes that happen exactly once, even across
         * threads.
         */
        static final EVRoamingTeldeTraViewModel_Factory INSTANCE = new EVRoamingTeldeTraViewModel_Factory();

        private InstanceHolder() {}
    }

    public static EVRoamingTeldeTraViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EVRoamingTeldeTraViewModel newInstance(PopoverNavigator popoverNavigator, EVAction action) {
        return new EVRoamingTeldeTraViewModel(popoverNavigator, action);
    }

    public EVRoamingTeldeTraViewModel get(PopoverNavigator popoverNavigator, EVAction action) {
        return newInstance(popoverNavigator, action);
    }
}
