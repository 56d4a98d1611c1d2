/*
 * UI action type; consumers read the wrapped suggestion through its public final field, which is
 * never reassigned.
 */
package app.jalvorio;

import app.bindingadapters.UiAction;

/**
 * Action wrapping one JalvoRioRouteSuggestion, fixed at construction.
 */
public final class StationRequestAction extends UiAction {

    public final JalvoRioRouteSuggestion suggestion;

    public StationRequestAction(JalvoRioRouteSuggestion jalvoRioRouteSuggestion) {
        this.suggestion = jalvoRioRouteSuggestion;
    }
}
