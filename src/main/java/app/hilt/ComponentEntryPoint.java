package app.hilt;

/**
 * Entry point looked up from an activity to reach its component.
 */
interface ComponentEntryPoint { }
