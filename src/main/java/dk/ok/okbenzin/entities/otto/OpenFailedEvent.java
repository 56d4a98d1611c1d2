/*
 * Immutable event carrying the integer status code that is passed to its constructor.
 */
package dk.ok.okbenzin.entities.otto;

public class OpenFailedEvent {

    private int _statusCode;

    public OpenFailedEvent(int statusCode) {
        _statusCode = statusCode;
    }

    public int getStatusCode() {
        return _statusCode;
    }
}
