/*
 * Builds a new EVRestrictedLocationsComponent from five stored e_2 values on each get(), so
 * nothing is kept or shared here. create() takes them in the order request, login observer, logos
 * repository, context, region status watcher, and the private constructor stores each in its
 * matching field. That order, not the alphabetical field order, must match the caller's arguments.
 * get() resolves the first four and passes them, with a lazily wrapped fifth, to newInstance,
 * which calls the component's constructor directly.
 */
package dk.brarono.evcharging.remote.model.restricted;

import android.content.Context;

import dagger.internal.b_2;
import dagger.internal.e_2;

import dagger.Lazy;

public final class EVRestrictedLocationsComponent_Factory implements e_2 {
    private final e_2 contextProvider;
    private final e_2 regionStatusWatcherProvider;
    private final e_2 requestComponentProvider;
    private final e_2 restrictedLocationsLogosRepositoryProvider;
    private final e_2 userLoginObserverProvider;

    public static EVRestrictedLocationsComponent_Factory create(e_2 provider, e_2 provider2, e_2 provider3, e_2 provider4, e_2 provider5) {
        return new EVRestrictedLocationsComponent_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static EVRestrictedLocationsComponent newInstance(EVRestrictedLocationsRequestProtocol eVRestrictedLocationsRequestProtocol, EVUserLoginObserverProviderProtocol eVUserLoginObserverProviderProtocol, RestrictedLocationsLogosRepository restrictedLocationsLogosRepository, Context context, Lazy lazy) {
        return new EVRestrictedLocationsComponent(eVRestrictedLocationsRequestProtocol, eVUserLoginObserverProviderProtocol, restrictedLocationsLogosRepository, context, lazy);
    }

    private EVRestrictedLocationsComponent_Factory(e_2 provider, e_2 provider2, e_2 provider3, e_2 provider4, e_2 provider5) {
        this.requestComponentProvider = provider;
        this.userLoginObserverProvider = provider2;
        this.restrictedLocationsLogosRepositoryProvider = provider3;
        this.contextProvider = provider4;
        this.regionStatusWatcherProvider = provider5;
    }

    @Override
    public EVRestrictedLocationsComponent get() {
        // The region status watcher is not resolved here: b_2.a receives the stored e_2 itself and
        // its result fills the Lazy parameter. The other four get() calls run left to right before
        // that.
        return newInstance((EVRestrictedLocationsRequestProtocol) this.requestComponentProvider.get(), (EVUserLoginObserverProviderProtocol) this.userLoginObserverProvider.get(), (RestrictedLocationsLogosRepository) this.restrictedLocationsLogosRepositoryProvider.get(), (Context) this.contextProvider.get(), b_2.a(this.regionStatusWatcherProvider));
    }
}
