package app.bindingadapters

import bindingadapters.SuggestionState

/**
 * Base of the actions sent to the route-suggestion map (PointOfInterestSuggestion,
 * RouteSuggestionSelected); each action is told apart by its class.
 */
abstract class MapAction : SuggestionState
