/*
 * Route selection state wrapping a direct route suggestion, printed as directRoute(...) by
 * toString.
 */
package dk.brarono.smartdirectionskit.ui.views

import app.jalvorio.JalvoRioDirectRouteSuggestion

data class DirectRouteState(val directRouteSuggestion: JalvoRioDirectRouteSuggestion) : RouteSelectionState() {
    override fun toString(): String {
        return "directRoute(directRouteSuggestion=$directRouteSuggestion)"
    }
}
