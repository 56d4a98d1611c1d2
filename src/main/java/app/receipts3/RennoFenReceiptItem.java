package app.receipts3;

import app.receipts2.ReceiptEntry;
import analytics2.DelegatingHomeChargingTracker;
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType;
import dk.brarono.evcharging.home.entities.RennoFenReceipt;
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol;

/**
 * A home charging receipt row in the receipt list; a click opens the home charging receipt dialog.
 */
public final class RennoFenReceiptItem implements ReceiptEntry {
    public final RennoFenReceipt receipt;
    public final DelegatingHomeChargingTracker tracker;

    public RennoFenReceiptItem(RennoFenReceipt receipt, DelegatingHomeChargingTracker tracker) {
        this.receipt = receipt;
        this.tracker = tracker;
    }

    @Override
    public final long id() {
        return receipt.getId();
    }

    @Override
    public final ReceiptProtocol getProtocol() {
        return receipt;
    }

    @Override
    public final ReceiptFilterType getFilterType() {
        return ReceiptFilterType.HOME_CHARGING;
    }

    @Override
    public final ReceiptEntry withNote(String newNote) {
        // The receipt is copied with the new note; the row's other members are kept.
        return new RennoFenReceiptItem((RennoFenReceipt) receipt.withNote(newNote), tracker);
    }
}
