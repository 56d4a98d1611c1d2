package app.jalvorio;

import app.bindingadapters.UiEvent;

/**
 * Event carrying one DirectRouteSuggestion, fixed at construction.
 */
public final class FacilityPicked extends UiEvent {

    public final DirectRouteSuggestion facility;

    public FacilityPicked(DirectRouteSuggestion directRouteSuggestion) {
        this.facility = directRouteSuggestion;
    }
}
