package app.jalvorio;

import app.bindingadapters.UiAction;

/**
 * Action wrapping one DirectRouteSuggestion, fixed at construction.
 */
public final class StationDetailAction extends UiAction {

    public final DirectRouteSuggestion suggestion;

    public StationDetailAction(DirectRouteSuggestion directRouteSuggestion) {
        this.suggestion = directRouteSuggestion;
    }
}
