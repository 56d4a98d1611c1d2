/*
 * Event carrying one JalvoRioRouteSuggestion in its marker field, fixed at construction.
 */
package app.jalvorio;

import app.bindingadapters.UiEvent;

public final class MarkerPicked extends UiEvent {

    public final JalvoRioRouteSuggestion marker;

    public MarkerPicked(JalvoRioRouteSuggestion jalvoRioRouteSuggestion) {
        this.marker = jalvoRioRouteSuggestion;
    }
}
