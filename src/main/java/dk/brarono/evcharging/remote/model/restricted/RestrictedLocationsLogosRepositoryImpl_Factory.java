/*
 * Creates a fresh RestrictedLocationsLogosRepositoryImpl from a stored Context source on every
 * get(); newInstance can be called directly when a Context is already at hand.
 */
package dk.brarono.evcharging.remote.model.restricted;

import android.content.Context;

import dagger.internal.e_2;

public final class RestrictedLocationsLogosRepositoryImpl_Factory implements e_2 {
    private final e_2 contextProvider;

    public static RestrictedLocationsLogosRepositoryImpl_Factory create(e_2 provider) {
        return new RestrictedLocationsLogosRepositoryImpl_Factory(provider);
    }

    public static RestrictedLocationsLogosRepositoryImpl newInstance(Context context) {
        return new RestrictedLocationsLogosRepositoryImpl(context);
    }

    private RestrictedLocationsLogosRepositoryImpl_Factory(e_2 provider) {
        this.contextProvider = provider;
    }

    @Override
    public RestrictedLocationsLogosRepositoryImpl get() {
        // A value that is not a Context makes this cast throw before the repository is built.
        return newInstance((Context) this.contextProvider.get());
    }
}
