package app.bindingadapters

/**
 * Base of the events the route-suggestion map page reports (StationsLoaded, MarkerPicked,
 * MapReady, MapMoved, …); each event is told apart by its class.
 */
abstract class UiEvent : Event
