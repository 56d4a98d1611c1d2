package app.di2;

/**
 * Has no methods. InjectedApplication casts to it before casting to AppComponent. It is Hilt's own
 * marker too, so that EntryPoints.get (and EntryPointAccessors.fromApplication) takes the
 * application's AppComponent as the component that implements the entry points.
 */
public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {}
