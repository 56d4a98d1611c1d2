/*
 * UI action type; consumers read the wrapped suggestion through its public final field, which is
 * never reassigned.
 */
package app.jalvorio;

import app.bindingadapters.UiAction;

/**
 * Action wrapping one JalvoRioDirectRouteSuggestion, fixed at construction.
 */
public final class StationDetailAction extends UiAction {

    public final JalvoRioDirectRouteSuggestion suggestion;

    public StationDetailAction(JalvoRioDirectRouteSuggestion directRouteSuggestion) {
        this.suggestion = directRouteSuggestion;
    }
}
