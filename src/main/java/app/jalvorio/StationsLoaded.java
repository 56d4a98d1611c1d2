/*
 * Event holding an untyped List, stored as the same reference and not copied.
 */
package app.jalvorio;

import app.bindingadapters.UiEvent;

import java.util.List;

public final class StationsLoaded extends UiEvent {

    public final List stations;

    public StationsLoaded(List list) {
        this.stations = list;
    }
}
