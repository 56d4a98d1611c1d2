/*
 * Event with no data, so receivers react to its type alone.
 */
package dk.ok.okbenzin.entities.otto;

public class CancelSuccessEvent {

    public CancelSuccessEvent() { }

}
