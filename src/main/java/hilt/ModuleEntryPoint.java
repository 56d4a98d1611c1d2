package hilt;

/**
 * Entry point through which an installed module reaches the application component; it declares no
 * members.
 */
public interface ModuleEntryPoint { }
