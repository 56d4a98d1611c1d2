/*
 * Route key for a full receipt, identified only by its transaction id.
 */
package app.receipts2;

import app.bindingadapters.ReceiptRoute;

public final class FullReceiptKey extends ReceiptRoute {
    public final long transactionId;

    public FullReceiptKey(long transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality and hashCode both use only transactionId, so two keys for id 42 are equal and
        // hash alike.
        return (other instanceof FullReceiptKey) && this.transactionId == ((FullReceiptKey) other).transactionId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.transactionId);
    }

    @Override
    public final String toString() {
        return "fullReceipt(transactionId=" + this.transactionId + ")";
    }
}
