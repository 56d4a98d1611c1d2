/*
 * Immutable event holding a transaction number and a polling interval. Both are set once by the
 * constructor and read through the two getters.
 */
package dk.ok.okbenzin.entities.otto;

public class OpenSuccessEvent {

    private int _transactionNumber;
    private int _pollingInterval;

    public int getTransactionNumber() { return _transactionNumber; }
    public int getPollingInterval() { return _pollingInterval; }

    public OpenSuccessEvent(int transactionNumber, int pollingInterval) {
        _transactionNumber = transactionNumber;
        _pollingInterval = pollingInterval;
    }

}
