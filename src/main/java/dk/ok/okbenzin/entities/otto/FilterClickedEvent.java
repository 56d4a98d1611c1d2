/*
 * Event carrying one flag, read through shouldClose; the constructor argument always replaces the
 * false initializer.
 */
package dk.ok.okbenzin.entities.otto;

public class FilterClickedEvent {

    private boolean _shouldClose = false;

    public FilterClickedEvent(boolean shouldClose) {
        _shouldClose = shouldClose;
    }

    public boolean shouldClose() {
        return _shouldClose;
    }
}
