package app.hilt;

/**
 * Entry point looked up from an activity to reach its component.
 */
public interface ComponentEntryPoint { }
