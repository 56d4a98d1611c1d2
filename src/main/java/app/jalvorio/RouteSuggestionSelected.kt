/*
 * Map action carrying one chosen two-leg route suggestion.
 */
package app.jalvorio

import app.bindingadapters.MapAction

class RouteSuggestionSelected(val suggestion: JalvoRioRouteSuggestion) : MapAction()
