/*
 * Immutable event carrying the integer status code that is passed to its constructor.
 */
package dk.ok.okbenzin.entities.otto;

public class CancelFailedEvent {

    private int _statusCode;

    public CancelFailedEvent(int statusCode) {
        _statusCode = statusCode;
    }

    public int getStatusCode() {
        return _statusCode;
    }
}
