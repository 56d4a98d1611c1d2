package app.providers;

/**
 * Entry point through which a content provider reaches the application component; it declares no
 * members.
 */
public interface ProviderEntryPoint { }
