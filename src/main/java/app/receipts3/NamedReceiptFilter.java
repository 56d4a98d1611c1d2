package app.receipts3;

import app.receipts2.ReceiptEntry;

import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol;

/**
 * A ReceiptEntry without protocol or filter type whose id is derived from its name.
 */
public final class NamedReceiptFilter implements ReceiptEntry {
    public String name;

    @Override
    public final ReceiptProtocol getProtocol() {
        return null;
    }

    @Override
    public final ReceiptEntry withNote(String newNote) {
        // The note is ignored; the same instance comes back.
        return this;
    }

    @Override
    public final long id() {
        // Equal names always give equal ids, while distinct names may collide. name must be set
        // before this is called.
        return (long) name.hashCode();
    }

    @Override
    public final ReceiptFilterType getFilterType() {
        return null;
    }
}
