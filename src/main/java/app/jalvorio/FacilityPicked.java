/*
 * Picked-facility event; FacilityPickedState wraps it, and its one field is never reassigned after
 * construction.
 */
package app.jalvorio;

import app.bindingadapters.UiEvent;

/**
 * Event carrying one JalvoRioDirectRouteSuggestion, fixed at construction.
 */
public final class FacilityPicked extends UiEvent {

    public final JalvoRioDirectRouteSuggestion facility;

    public FacilityPicked(JalvoRioDirectRouteSuggestion directRouteSuggestion) {
        this.facility = directRouteSuggestion;
    }
}
