package bindingadapters

/**
 * What the smart-directions map shows for a route suggestion: a direct route (StationDetailAction),
 * a route through a chosen stop (RouteSuggestionSelected), a stop without a route yet
 * (PointOfInterestSuggestion) or no selection (StationRequestAction). The map's navigation texts
 * are set from it.
 */
interface SuggestionState
