package app.station2;

/**
 * Entry point through which a generated component manager reaches the application component; it
 * declares no members.
 */
public interface GeneratedComponentProvider { }
