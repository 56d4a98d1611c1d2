package app.bindingadapters

import bindingadapters.SuggestionState

/**
 * Base of the actions the route-suggestion map page asks for (StationRequestAction,
 * StationDetailAction); each action is told apart by its class.
 */
abstract class UiAction : SuggestionState
