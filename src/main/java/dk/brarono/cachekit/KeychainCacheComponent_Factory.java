/*
 * Builds KeychainCacheComponent objects from a stored crypto store provider. Each get() passes
 * that provider through b_2.a to obtain a Lazy and constructs a new component with it.
 */
package dk.brarono.cachekit;

import dagger.internal.b_2;
import dagger.internal.e_2;

import dagger.Lazy;

public final class KeychainCacheComponent_Factory implements e_2 {
    private final e_2 cryptoStoreProvider;

    private KeychainCacheComponent_Factory(e_2 cryptoStoreProvider) {
        this.cryptoStoreProvider = cryptoStoreProvider;
    }

    public static KeychainCacheComponent_Factory create(e_2 cryptoStoreProvider) {
        return new KeychainCacheComponent_Factory(cryptoStoreProvider);
    }

    /**
     * This lets callers that already hold a Lazy build the component directly, without a factory.
     */
    public static KeychainCacheComponent newInstance(Lazy cryptoStore) {
        return new KeychainCacheComponent(cryptoStore);
    }

    @Override
    public KeychainCacheComponent get() {
        return newInstance(b_2.a(this.cryptoStoreProvider));
    }
}
