package hilt;

/**
 * Entry point through which the feature modules reach the application component; it declares no
 * members.
 */
public interface FeatureEntryPoint { }
