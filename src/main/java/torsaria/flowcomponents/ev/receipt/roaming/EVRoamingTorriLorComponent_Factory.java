/*
 * Builds EVRoamingTorriLorComponent objects from two stored sources, one for the station resolver
 * and one for the Android Context. create only stores them. Each get call reads both, casts the
 * values and hands them to newInstance, so every call yields a new component.
 */
package torsaria.flowcomponents.ev.receipt.roaming;

import android.content.Context;

import dagger.internal.e_2;

import torsaria.flowcomponents.ev.receipt.roaming.station_resolver.EVRoamingStationResolver;

/**
 * Dependency injection setup for the EVRoamingTorriLorComponent
 *
 * @property resolverProvider Provider of the EVRoamingStationResolver.
 * @property contextProvider Provider of the Context.
 */
public final class EVRoamingTorriLorComponent_Factory implements e_2 {
    private final e_2 resolverProvider;
    private final e_2 contextProvider;

    private EVRoamingTorriLorComponent_Factory(e_2 resolverProvider,
                                                   e_2 contextProvider) {
        this.resolverProvider = resolverProvider;
        this.contextProvider = contextProvider;
    }

    public static EVRoamingTorriLorComponent_Factory create(e_2 resolverProvider,
                                                                e_2 contextProvider) {
        return new EVRoamingTorriLorComponent_Factory(resolverProvider, contextProvider);
    }

    /**
     * Static path for callers that already have both objects; it skips the stored sources
     * entirely.
     */
    public static EVRoamingTorriLorComponent newInstance(EVRoamingStationResolver resolver,
                                                             Context context) {
        return new EVRoamingTorriLorComponent(resolver, context);
    }

    @Override
    public EVRoamingTorriLorComponent get() {
        // The resolver is read before the context, matching the constructor's parameter order.
        // Either cast fails with a ClassCastException if its source yields another type.
        return newInstance((EVRoamingStationResolver) this.resolverProvider.get(),
                (Context) this.contextProvider.get());
    }
}
