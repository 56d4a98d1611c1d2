/*
 * Declares a single call, receipts, which returns a Promise typed over a list of ReceiptPeriod
 * values and HandleableException.
 */
package dk.brarono.okbilistkit.components.models.receipts;

import dk.brarono.componentkit3.Promise;
import dk.brarono.handleable.exception.HandleableException;

import java.util.List;

public interface ReceiptListComponentInterface {

    Promise<List<ReceiptPeriod>, HandleableException, Void> receipts();

}
