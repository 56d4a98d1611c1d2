/*
 * Event holding one type value: the no-argument constructor gives 2 and the constructor taking an
 * int gives 1.
 */
package dk.ok.okbenzin.entities.otto;

public class ErrorDialogDismissEvent {

    private int _type = 2;

    public ErrorDialogDismissEvent() { }

    public ErrorDialogDismissEvent(int type) { _type = 1; }

    public int getType() {
        return _type;
    }

}
