/*
 * Immutable event carrying one flag, set once by the constructor and read through isChanged.
 */
package dk.ok.okbenzin.entities.otto;

public class FilterChangedEvent {

    private boolean _changed;

    public FilterChangedEvent(boolean hasChanged) {
        _changed = hasChanged;
    }

    public boolean isChanged() {
        return _changed;
    }
}
