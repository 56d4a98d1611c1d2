package app.services;

/**
 * Entry point through which a service reaches the application component; it declares no members.
 */
public interface ServiceEntryPoint { }
