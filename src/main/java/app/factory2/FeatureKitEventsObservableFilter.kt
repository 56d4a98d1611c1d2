package app.factory2

/**
 * The filter of the events coming from the feature kit.
 */
class FeatureKitEventsObservableFilter
