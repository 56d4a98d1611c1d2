package app.workers;

/**
 * Entry point through which a worker reaches the application component; it declares no members.
 */
public interface WorkerEntryPoint { }
