package app.lifecycle;

import app.di2.GeneratedComponent;

/**
 * Marks a generated component or subcomponent class of the graph (the application's, a car app
 * service's, an activity's): the same marker as the application component's GeneratedComponent.
 */
public interface ComponentLifecycle extends GeneratedComponent {}
