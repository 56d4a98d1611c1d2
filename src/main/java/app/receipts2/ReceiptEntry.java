/*
 * Describes a receipt list entry by id, protocol and filter type, with an operation that returns
 * the entry with a given note.
 */
package app.receipts2;

import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;
import dk.brarono.okbilistkit.entities.receipt.PurchaseReceiptNote;
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol;

public interface ReceiptEntry {
    long id();

    ReceiptProtocol getProtocol();

    /**
     * Returns null when there is no protocol; otherwise the protocol's note is set as the encoded
     * value, decoded only when that is non-null, and the resulting note is returned.
     */
    default String getNote() {
        ReceiptProtocol protocol = getProtocol();
        if (protocol != null) {
            PurchaseReceiptNote receiptNote = new PurchaseReceiptNote();
            receiptNote.setEncoded(protocol.getNote());
            if (receiptNote.getEncoded() != null) {
                receiptNote.setNote(receiptNote.decode());
            }
            String note = receiptNote.getNote();
            if (note != null) {
                return note;
            }
        }
        return null;
    }

    ReceiptFilterType getFilterType();

    ReceiptEntry withNote(String str);
}
