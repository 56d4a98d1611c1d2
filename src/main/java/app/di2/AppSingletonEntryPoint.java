package app.di2;

/**
 * Entry point through which singletons reach the application component; it declares no members.
 */
public interface AppSingletonEntryPoint { }
