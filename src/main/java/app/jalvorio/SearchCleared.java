/*
 * Event with no payload; consumers tell it apart only by type.
 */
package app.jalvorio;

import app.bindingadapters.UiEvent;

public final class SearchCleared extends UiEvent {

    public SearchCleared() {}
}
