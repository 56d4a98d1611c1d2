package app.di2;

/**
 * Has no methods. InjectedApplication casts to it before casting to AppComponent.
 */
public interface GeneratedComponent {}
