package app.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * A provider whose value arrives later. Until provide() has run, {@link #delegate} holds the
 * {@link #NOT_PROVIDED} marker and {@link #handler} waits to hear of the provider that is set.
 */
public final class DeferredProvider {
    /** The delegate before any provider has been set: it gives no value. */
    public static final Provider<Object> NOT_PROVIDED = () -> null;

    /** Told once of the provider that is set; cleared when it is taken. */
    public Deferred.DeferredHandler handler;

    /** The provider set by provide(), or {@link #NOT_PROVIDED} before that. */
    public Provider delegate = NOT_PROVIDED;
}
