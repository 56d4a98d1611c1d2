package hilt;

/**
 * The entry point on the application's component that an activity's retained-component factory
 * (HiltViewModelFactory) looks up to build the activity-retained component on it.
 */
public interface AutomaticCameraLabel { }
