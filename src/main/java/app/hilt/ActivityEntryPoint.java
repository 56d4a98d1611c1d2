package app.hilt;

/**
 * Entry point through which an activity reaches its component; the application component aggregates
 * it, and it declares no members.
 */
public interface ActivityEntryPoint extends ComponentEntryPoint { }
