package hilt;

/**
 * Entry point through which a broadcast receiver reaches the application component; it declares no
 * members.
 */
public interface ReceiverEntryPoint { }
