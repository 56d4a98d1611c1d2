package app.components;

import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set filled from providers. Until its {@link #values} exist, added providers wait in
 * {@link #pending}; afterwards each added provider's value goes straight into the values.
 */
public final class ProviderSet {
    /** The providers added before the values were first read. */
    public final Set<Provider> pending = ConcurrentHashMap.newKeySet();

    /** The providers' values, or null while they have not been gathered yet. */
    public volatile Set<Object> values;
}
