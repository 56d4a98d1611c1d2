package app.modules;

/**
 * Entry point through which the process-wide modules reach the application component; it declares
 * no members.
 */
public interface ProcessEntryPoint { }
