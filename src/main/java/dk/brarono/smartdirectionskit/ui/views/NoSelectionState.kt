/*
 * Route selection state wrapping a route suggestion, printed as noSelection(...) by toString.
 */
package dk.brarono.smartdirectionskit.ui.views

import app.jalvorio.JalvoRioRouteSuggestion

data class NoSelectionState(val routeSuggestion: JalvoRioRouteSuggestion) : RouteSelectionState() {
    override fun toString(): String {
        return "noSelection(routeSuggestion=$routeSuggestion)"
    }
}
