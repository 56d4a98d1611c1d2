/*
 * Answers every ReceiptEntry query with null or 0, and ignores any note it is given.
 */
package app.receipts3;

import app.receipts2.ReceiptEntry;
import app.ui.compose4.ActionDispatcher;

import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol;

/**
 * A null object implementation of ReceiptEntry.
 */
public final class EmptyReceiptFilter implements ReceiptEntry {
    public final ActionDispatcher source;

    public EmptyReceiptFilter(ActionDispatcher filterType) {
        this.source = filterType;
    }

    @Override
    public final ReceiptProtocol getProtocol() {
        return null;
    }

    @Override
    public final ReceiptEntry withNote(String newNote) {
        // Returns itself, so the note is dropped and callers keep the same instance.
        return this;
    }

    @Override
    public final long id() {
        // Every instance reports id 0, so code that keys entries by id cannot tell two of them
        // apart.
        return 0L;
    }

    @Override
    public final ReceiptFilterType getFilterType() {
        return null;
    }
}
