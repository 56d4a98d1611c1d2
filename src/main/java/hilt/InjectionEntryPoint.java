package hilt;

/**
 * Entry point through which an injected class reaches the application component; it declares no
 * members.
 */
public interface InjectionEntryPoint { }
