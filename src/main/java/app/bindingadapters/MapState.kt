package app.bindingadapters

/**
 * Base of the states of the route-suggestion map (DrareRaLoading, DrareRaLoaded,
 * PointOfInterestFocused, PointOfInterestSelection); each state is told apart by its class.
 */
abstract class MapState : Event
