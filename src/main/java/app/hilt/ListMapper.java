package app.hilt;

/**
 * Entry point of a view-model component: HiltViewModelFactory looks it up on the component it
 * builds for each view model and reads that component's view model providers and assisted
 * factories through it.
 */
public interface ListMapper { }
